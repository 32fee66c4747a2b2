/*
 * Shows the deals progress bar while loading is true and hides it otherwise; a null value counts
 * as not loading.
 */
package com.garberen.android.ui.home.deals

import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.garberen.android.ViewIdResources

class LoadingObserver(private val activity: MarketActivity) : Observer<Boolean> {
    override fun onChanged(loading: Boolean?) {
        val progressBar = activity.findViewById<ProgressBar>(ViewIdResources.dealsLoadingProgressBar)
        progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
}
