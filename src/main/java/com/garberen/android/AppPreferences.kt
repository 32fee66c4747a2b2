/*
 * Keeps app-wide string settings and per-page visited flags in one private SharedPreferences file.
 * The file is opened lazily through the application context. Every write goes through applyEdit.
 */
package com.garberen.android

import android.content.Context
import android.content.SharedPreferences

object AppPreferences {
    private val context: Context get() = Application.getAppContext()

    /**
     * The file is opened on first access, so the application context must be ready by then. Later
     * accesses reuse the same instance.
     */
    private val preferences: SharedPreferences by lazy { context.getSharedPreferences("com.garberen.android.shared_preferences", Context.MODE_PRIVATE) }

    @JvmStatic val authToken: String? get() = preferences.getString("authToken", null)
    @JvmStatic val appName: String? get() = preferences.getString("app_name_header", null)
    @JvmStatic val baseEndpoint: String? get() = preferences.getString("base_endpoint", null)
    @JvmStatic val moveInReportJson: String? get() = preferences.getString("moveInReportJson", null)
    @JvmStatic val userId: String? get() = preferences.getString("userId", null)
    @JvmStatic val userRequestId: String? get() = preferences.getString("userRequestId", null)
    /**
     * Unlike the other getters, this one returns an empty string, not null, when the key is
     * absent.
     */
    @JvmStatic val sessionJson: String? get() = preferences.getString("json", "")

    /**
     * A null value removes the key, so the getter falls back to its default.
     */
    @JvmStatic fun setAuthToken(value: String?) = applyEdit { putString("authToken", value) }
    @JvmStatic fun setAppName(value: String?) {
        applyEdit { putString("app_name_header", value) }
    }
    @JvmStatic fun setBaseEndpoint(value: String?) {
        applyEdit { putString("base_endpoint", value) }
    }
    @JvmStatic fun setMoveInReportJson(value: String?) {
        applyEdit { putString("moveInReportJson", value) }
    }
    @JvmStatic fun setUserId(value: String?) {
        applyEdit { putString("userId", value) }
    }
    @JvmStatic fun setUserRequestId(value: String?) {
        applyEdit { putString("userRequestId", value) }
    }
    @JvmStatic fun setSessionJson(value: String?) {
        applyEdit { putString("json", value) }
    }

    /**
     * Each call gets its own editor. apply updates the in-memory values at once and writes to disk
     * in the background.
     */
    private fun applyEdit(block: SharedPreferences.Editor.() -> Unit) {
        val editor = preferences.edit()
        editor.block()
        editor.apply()
    }

    /**
     * The key is the page name plus a suffix, so "home" becomes "homePageVisited". isPageVisited
     * returns false for pages never marked.
     */
    fun markPageVisited(page: String) = applyEdit { putBoolean("${page}PageVisited", true) }
    fun isPageVisited(page: String): Boolean = preferences.getBoolean("${page}PageVisited", false)
}
