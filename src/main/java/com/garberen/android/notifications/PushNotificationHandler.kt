/*
 * Receives push intents through the IntentSink contract, turns their extras into a
 * PushNotification and posts a system notification that opens the matching screen. send needs
 * extras and a signed-in user. It then applies the side effects of message pushes, and skips
 * posting when the push has neither alert nor message text. buildNotification picks title and text
 * per variant, and buildPendingIntent wraps the target activity in a back stack rooted at
 * HomeActivity. Notification ids are fixed per variant, so a newer push of the same kind replaces
 * the one still shown.
 */
package com.garberen.android.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorsatro.push.IntentSink
import com.garberen.android.Application
import com.garberen.android.api.ApiRequest
import com.garberen.android.ui.home.myunit.HomeActivity
import com.garberen.android.ui.leaserenewal.LeaseRenewalChooseTermActivity
import com.garberen.android.ui.leaserenewaloffers.LeaseRenewalOfferActivity
import com.garberen.android.ui.messages.MessageThreadActivity
import com.garberen.bakerblock.R

class PushNotificationHandler(context: Context) : IntentSink {
    // Application context rather than the caller's context
    private val context: Context = context.applicationContext
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Message pushes get a fixed title with the alert as body. Lease renewal offers show only the
     * alert with no title. Test pushes use alert as title and message as body. Unknown pushes fall
     * back to the app name when there is no alert.
     */
    private fun buildNotification(pushNotification: PushNotification): Notification {
        val contentTitle: String?
        val contentText: String?
        when (pushNotification) {
            is PushNotification.MessageNotification -> {
                contentTitle = context.getString(R.string.notification_title_new_message)
                contentText = pushNotification.alert
            }
            is PushNotification.NewLeaseRenewalOfferNotification -> {
                // With no title, the ticker set below is null as well.
                contentTitle = null
                contentText = pushNotification.alert
            }
            is PushNotification.CloudFiveTestNotification -> {
                contentTitle = pushNotification.alert
                contentText = pushNotification.message
            }
            is PushNotification.UnknownNotification -> {
                contentTitle = pushNotification.alert ?: context.getString(R.string.app_name)
                contentText = pushNotification.message
            }
        }

        val contentIntent = buildPendingIntent(pushNotification)
        // Every variant is posted on the message channel.
        val builder = NotificationCompat.Builder(context, Application.MESSAGE_CHANNEL_ID)
        builder
            .setContentTitle(contentTitle)
            .setContentText(contentText)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setSmallIcon(context.applicationInfo.icon)
            .setWhen(System.currentTimeMillis())
            .setTicker(contentTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(contentText))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
        return builder.build()
    }

    /**
     * Ids are per variant, not per push: two chat messages arriving in a row both use id 1, so the
     * second replaces the first in the shade.
     */
    private fun notificationId(pushNotification: PushNotification): Int {
        return when (pushNotification) {
            is PushNotification.MessageNotification -> 1
            is PushNotification.NewLeaseRenewalOfferNotification -> 2
            is PushNotification.CloudFiveTestNotification -> 3
            is PushNotification.UnknownNotification -> 0
        }
    }

    @Suppress("ReturnCount")
    override fun send(intent: Intent) {
        // Pushes without extras, or arriving while no user is signed in, are dropped without any
        // side effect or notification.
        val bundle: Bundle = intent.extras ?: return
        val user = Application.getInstance().currentUser ?: return

        val pushNotification = PushNotification.parse(bundle)

        if (pushNotification is PushNotification.MessageNotification) {
            // The counter bump, the broadcast and the cache deletion run before the text check
            // below, so they happen even when no notification is shown.
            user.unreadMessageCount += 1

            val broadcastIntent = Intent("com.garberen.android.broadcast_event_update_unread_message_count")
            val localBroadcastManager: LocalBroadcastManager =
                LocalBroadcastManager.getInstance(context)
            localBroadcastManager.sendBroadcast(broadcastIntent)

            ApiRequest.deleteCacheFile("message_threads.json")
        }

        // Data-only pushes stop here: a message push with no alert or message still raises the
        // unread count but shows nothing.
        if (pushNotification.alert == null && pushNotification.message == null) return

        val notificationId = notificationId(pushNotification)
        val notification = buildNotification(pushNotification)

        notificationManager.notify(notificationId, notification)
    }

    @Suppress("ComplexMethod")
    private fun buildPendingIntent(pushNotification: PushNotification): PendingIntent {
        val intent =
            when (pushNotification) {
                is PushNotification.MessageNotification -> {
                    // Lease renewal reminders arrive as message pushes but open the term chooser
                    // instead of a thread, so their messageId is not used.
                    if (pushNotification.messageType == "lease_renewal_reminder") {
                        LeaseRenewalChooseTermActivity.createIntent(context).apply {
                            // CLEAR_TOP with SINGLE_TOP reuses an instance of the activity already
                            // in the task, clearing what sits above it, instead of stacking a
                            // duplicate.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        }
                    } else {
                        MessageThreadActivity
                            .createIntent(context, pushNotification.messageId)
                            .apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            }
                    }
                }
                is PushNotification.NewLeaseRenewalOfferNotification ->
                    LeaseRenewalOfferActivity.createIntent(
                        context,
                        pushNotification.leaseRenewalOfferId
                    )
                is PushNotification.CloudFiveTestNotification -> HomeActivity.createIntent(context)
                is PushNotification.UnknownNotification -> HomeActivity.createIntent(context)
            }

        // HomeActivity sits beneath the target so that Back from the opened screen returns home
        // rather than leaving the app.
        val stackBuilder = TaskStackBuilder.create(context)
        stackBuilder.addNextIntent(HomeActivity.createIntent(context))
        stackBuilder.addNextIntent(intent)
        // With request code 0 for every variant, two pushes that open the same activity share one
        // PendingIntent, because extras are ignored when matching. FLAG_UPDATE_CURRENT then
        // replaces its extras with the newest ones, for example a second thread's messageId.
        return stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)!!
    }
}
