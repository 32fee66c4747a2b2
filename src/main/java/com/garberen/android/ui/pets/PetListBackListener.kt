/*
 * Routes a view click to the pet list activity's back handling.
 */
package com.garberen.android.ui.pets

import android.view.View

internal class PetListBackListener(private val activity: PetListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
