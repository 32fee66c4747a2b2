/*
 * Stores one boolean per help key in a private SharedPreferences file, and a key that was never
 * set reads as not shown.
 */
package com.garberen.android.preferences

import android.content.Context
import android.content.SharedPreferences
import com.garberen.android.Application

/**
 * Remembers which first-time help messages have been shown, by key.
 */
object HelpPreferences {
    /**
     * Created on first use, so the application context must exist by then.
     */
    private val preferences: SharedPreferences by lazy {
        Application.getAppContext().getSharedPreferences("com.garberen.android.help_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic fun isHelpShown(key: String): Boolean = preferences.getBoolean(key, false)

    /**
     * apply saves asynchronously, and nothing here clears a key once it is set.
     */
    @JvmStatic fun setHelpShown(key: String) = preferences.edit().putBoolean(key, true).apply()
}
