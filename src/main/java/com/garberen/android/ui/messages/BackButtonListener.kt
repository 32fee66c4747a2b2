/*
 * Forwards any click on the view it is attached to, whichever view that is, to the activity's back
 * navigation.
 */
package com.garberen.android.ui.messages

import android.view.View

/** Handle click on back button. */
internal class BackButtonListener(
        private val activity: MessageThreadActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.onBackPressed()
    }

}
