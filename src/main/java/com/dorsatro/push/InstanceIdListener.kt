/*
 * Handles completion of a Firebase instance ID request: a non-null token from a successful task is
 * handed to the owner's storeToken, while a failed task or a null token is only logged and
 * dropped.
 */
package com.dorsatro.push

import android.util.Log

internal class InstanceIdListener(val owner: CloudFivePush) : com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.iid.InstanceIdResult> {
    override fun onComplete(task: com.google.android.gms.tasks.Task<com.google.firebase.iid.InstanceIdResult>) {
        if (!task.isSuccessful) {
            Log.w("CloudFivePush", "getInstanceId failed", task.exception)
            return
        }

        // Get new Instance ID token
        val token = task.result?.token

        // A successful task can still yield no token.
        if (token == null) {
            Log.w("CloudFivePush", "getInstanceId succeeded, but token was null")
            return
        }

        owner.storeToken(token)
    }
}
