package com.garberen.android.ui.home.settings

import android.content.Intent
import android.view.View
import com.garberen.android.ui.settings.ChangePhotoActivity
import com.garberen.android.util.ThrottledClickListener

/**
 * Only intervalMillis reaches the throttle; interval is stored but unused.
 */
internal class ChangePhotoClick constructor(private val interval: Long, intervalMillis: Long, private val activity: SettingsActivity) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val intent = Intent(activity, ChangePhotoActivity::class.java)
        // 332 must match CODE_CHANGE_PHOTO so that the result triggers a rebind of the user info.
        activity.startActivityForResult(intent, 332)
    }
}
