package com.dorsatro.push

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.UUID

class DeviceStore(context: Context) {
    companion object {
        private const val KEY_DEVICE_ID = "device_id"
    }

    /** Preferences for this package */
    private val prefs: SharedPreferences = context.getSharedPreferences(context.packageName + "-CloudFivePush", Context.MODE_PRIVATE)

    /** Create a new unique device ID and store it, or retrieve the existing one if it was previously written */
    fun getOrCreateDeviceId(): String =
            prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
                // The first call generates a UUID and stores it, so later calls return the same
                // id. edit applies asynchronously by default.
                prefs.edit {
                    putString(KEY_DEVICE_ID, it)
                }
            }
}
