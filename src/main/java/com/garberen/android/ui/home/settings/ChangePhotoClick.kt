/*
 * Opens the change-photo screen for a result under CODE_CHANGE_PHOTO;
 * SettingsActivity.onActivityResult matches that code and rebinds the user info.
 */
package com.garberen.android.ui.home.settings

import android.content.Intent
import android.view.View
import com.garberen.android.ui.settings.ChangePhotoActivity
import com.garberen.android.util.ThrottledClickListener

internal class ChangePhotoClick constructor(intervalMillis: Long, private val activity: SettingsActivity) : ThrottledClickListener(intervalMillis) {
    override fun onThrottledClick(v: View) {
        val intent = Intent(activity, ChangePhotoActivity::class.java)
        // The request code must match the constant checked in onActivityResult, or the rebind is
        // skipped.
        activity.startActivityForResult(intent, SettingsActivity.CODE_CHANGE_PHOTO)
    }
}
