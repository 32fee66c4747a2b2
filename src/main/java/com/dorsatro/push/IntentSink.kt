package com.dorsatro.push

import android.content.Intent

/**
 * Interface used to send Intents
 */
interface IntentSink {
    /** Send an intent */
    fun send(intent: Intent)
}
