/*
 * Handles completion of a Firebase instance ID request for a topic: a successful task's non-null
 * token is passed to registerTopic with the owner and the topic given at construction, while
 * failures and null tokens are logged and dropped.
 */
package com.dorsatro.push

import android.util.Log

internal class TokenRegistrationListener(val owner: CloudFivePush, val topic: String) : com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult>) {
        if (!task.isSuccessful) {
            Log.w("CloudFivePush", "getInstanceId failed", task.exception)
            return
        }

        // Get new Instance ID token
        val token = task.result?.token

        if (token == null) {
            Log.w("CloudFivePush", "getInstanceId succeeded, but token was null")
            return
        }

        // Runs only after both early returns, so the token here is never null.
        registerTopic(
                this@TokenRegistrationListener.owner,
                this@TokenRegistrationListener.topic,
                token
        )
    }
}
