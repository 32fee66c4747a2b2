/*
 * Throttled click handler for the pets list footer; clicks that pass the ThrottledClickListener
 * interval run the footer adapter's onClick lambda.
 */
package com.garberen.android.ui.pets

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class FooterClickListener(
    throttleMillis: Long,
    private val footerAdapter: PetFooterAdapter
) : ThrottledClickListener(intervalMillis = throttleMillis) {
    override fun onThrottledClick(view: View) {
        footerAdapter.onClick()
    }
}
