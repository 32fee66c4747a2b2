/*
 * Receives Firebase Cloud Messaging callbacks: each incoming message becomes an Intent with action
 * "Message" sent through CloudFivePush.sink, and each new token goes to CloudFivePush.storeToken.
 */
package com.dorsatro.push

import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FCMIntentService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val intent = Intent("Message").apply {
            // Only the data payload is copied, each pair becoming a String extra.
            remoteMessage.data.forEach {
                putExtra(it.key, it.value)
            }
        }

        CloudFivePush.sink.send(intent)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        CloudFivePush.storeToken(token)
    }
}
