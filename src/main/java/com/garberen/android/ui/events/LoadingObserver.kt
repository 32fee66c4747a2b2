/*
 * Shows the activity's progress bar while loading is true and hides it otherwise, so a null value
 * counts as not loading.
 */
package com.garberen.android.ui.events

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources

internal class LoadingObserver(private val activity: EventsActivity) : Observer<Boolean> {
  override fun onChanged(loading: Boolean?) {
    val progress = activity.findViewById<ProgressBar>(ViewIdResources.eventsLoading)
    progress.visibility = if (loading == true) View.VISIBLE else View.GONE
  }
}
