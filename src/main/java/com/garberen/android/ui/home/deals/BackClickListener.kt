/*
 * Sends a tap on the view it is attached to into the activity's back handling.
 */
package com.garberen.android.ui.home.deals

import android.view.View

internal class BackClickListener(private val activity: DealActivity)
  : View.OnClickListener {
  override fun onClick(v: View?) {
    activity.onBackPressed()
  }
}
