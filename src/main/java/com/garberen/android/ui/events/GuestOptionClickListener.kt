/*
 * Handles a click on one guest option row by passing that row's option to the callback given by
 * GuestOptionsSheet.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.model.GuestOption

internal class GuestOptionClickListener(
        private val guestOption: GuestOption,
        private val sheet: GuestOptionsSheet,
        private val view: View,
        private val onGuestOptionSelected: (GuestOption) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        onGuestOptionSelected(guestOption)
    }
}
