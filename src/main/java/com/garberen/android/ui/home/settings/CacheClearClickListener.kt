/*
 * Counts taps on the user info area in the activity's shared clickCount and clears the application
 * cache, with a toast, on each multiple of seven.
 */
package com.garberen.android.ui.home.settings

import android.view.View
import com.garberen.android.Application
import com.garberen.android.util.toastNetworkError

internal class CacheClearClickListener constructor(private val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The count lives on the activity, so taps 7, 14 and 21 each trigger a clear.
        ++activity.clickCount
        // Every seventh tap on the user info clears the cache directory.
        if (activity.clickCount % 7 == 0) {
            val app = Application.getInstance()
            app.clearCache()
            activity.toastNetworkError("Cleared the cache directory.")
        }
    }
}
