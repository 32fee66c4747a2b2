/*
 * Starts the IWantToActivity screen on click with the default transition, and leaves the current
 * activity running underneath it.
 */
package com.garberen.android.ui.home

import android.view.View
import com.garberen.android.ui.home.iwantto.IWantToActivity

class IWantToClickListener(val activity: NavDrawerActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(IWantToActivity.createIntent(activity))
    }
}
