/*
 * Turns the extras of an incoming push bundle into one of four notification variants, each
 * carrying the optional alert and message texts. parse reads the "data" extra as JSON and checks
 * it in order of priority. A push_type together with a push_data object wins first, then a
 * message_id and message_type pair. Otherwise, a missing data JSON marks a test push, while data
 * that is present but matches neither shape becomes an unknown notification.
 */
package com.garberen.android.notifications

import android.os.Bundle
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.stringOrNull
import org.json.JSONException
import org.json.JSONObject

sealed class PushNotification {
    abstract val alert: String?
    abstract val message: String?

    data class MessageNotification(
        override val alert: String?,
        override val message: String?,
        val messageId: String,
        val messageType: String
    ) : PushNotification()

    data class CloudFiveTestNotification(
        override val alert: String?,
        override val message: String?
    ) : PushNotification()

    data class NewLeaseRenewalOfferNotification(
        override val alert: String?,
        override val message: String?,
        val leaseRenewalOfferId: String
    ) : PushNotification()

    data class UnknownNotification(
        override val alert: String?,
        override val message: String?
    ) : PushNotification()

    companion object {
        fun parse(bundle: Bundle): PushNotification {
            val alert = bundle.getString("alert")
            val message = bundle.getString("message")
            val data = bundle.getString("data")
            val dataJson =
                try {
                    if (data != null) JSONObject(data) else null
                } catch (e: JSONException) {
                    // Because dataJson becomes null here, malformed data ends up as
                    // CloudFiveTestNotification below rather than UnknownNotification.
                    CrashReporter.captureException(e, "error")
                    null
                }
            val pushType = dataJson?.stringOrNull("push_type")
            val pushData = dataJson?.optJSONObject("push_data")
            // Both keys are required; a push_type without a push_data object skips to the message
            // checks instead.
            if (pushType != null && pushData != null) {
                return when (NotificationType.fromKey(pushType)) {
                    NotificationType.NEW_LEASE_RENEWAL_OFFER -> {
                        // A new_lease_renewal_offer push must carry lease_renewal_offer_id in
                        // push_data, since org.json's getString throws when the key is absent.
                        val leaseRenewalOfferId = pushData.getString("lease_renewal_offer_id")
                        NewLeaseRenewalOfferNotification(alert, message, leaseRenewalOfferId)
                    }
                    // An unrecognized push_type returns here without trying the message_id fields.
                    NotificationType.UNKNOWN -> UnknownNotification(alert, message)
                }
            }
            val messageId = dataJson?.stringOrNull("message_id")
            val messageType = dataJson?.stringOrNull("message_type")
            return if (messageId != null && messageType != null)
                MessageNotification(
                    alert,
                    message,
                    messageId = messageId,
                    messageType = messageType
                )
            else if (dataJson == null)
                // Reached only when no data extra was present or it failed to parse, for example a
                // bundle holding just alert and message.
                CloudFiveTestNotification(alert, message)
            else UnknownNotification(alert, message)
        }
    }
}
