/*
 * Forwards any view click to the activity's onBackPressed, ignoring the clicked view.
 */
package com.garberen.android.ui.moveinreport

import android.view.View

internal class BackClickListener(private val activity: MoveInReportRoomActivity) : View.OnClickListener {
    override fun onClick(view: View?): Unit = activity.onBackPressed()
}
