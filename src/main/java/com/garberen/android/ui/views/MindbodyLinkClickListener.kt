/*
 * Opens MINDBODY_URI with a view intent when the attached view is clicked.
 */
package com.garberen.android.ui.views

import android.content.Context
import android.content.Intent
import android.view.View

internal class MindbodyLinkClickListener(private val context: Context) : View.OnClickListener {

  override fun onClick(v: View?) {
    val intent = Intent(Intent.ACTION_VIEW)
        .setData(MINDBODY_URI)
    // If no installed app handles the intent, startActivity throws ActivityNotFoundException.
    context.startActivity(intent)
  }

}
