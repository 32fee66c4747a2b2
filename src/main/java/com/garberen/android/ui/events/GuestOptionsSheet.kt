/*
 * Bottom sheet that lists guest options as tappable text rows and reports the chosen option
 * through a callback. onCreateView supplies the layout and showGuestOptions fills the list
 * afterwards, so showGuestOptions must be called once the view exists.
 */
package com.garberen.android.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.garberen.android.model.GuestOption
import com.garberen.bakerblock.R

class GuestOptionsSheet: BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(): GuestOptionsSheet {
            return GuestOptionsSheet()
        }
    }

    fun showGuestOptions(
            guestOptions: List<GuestOption>,
            onGuestOptionSelected: (GuestOption) -> Unit
    ) {
        // Before the view is created or after it is destroyed, the call adds nothing and the
        // options are dropped.
        val view = view ?: return

        for (guestOption in guestOptions) {
            // Inflating against the list gives the row its layout params without attaching it; the
            // row's root must be a TextView or the cast throws.
            val guestOptionView = layoutInflater.inflate(
                    R.layout.row_guest_option,
                    view.findViewById<LinearLayout>(R.id.bsGuestOptionsList),
                    false
            ) as TextView
            // Rows are appended, so each call adds to whatever rows the list already holds.
            view.findViewById<LinearLayout>(R.id.bsGuestOptionsList).addView(guestOptionView)
            guestOptionView.text = guestOption.label
            guestOptionView.setOnClickListener(GuestOptionClickListener(
                    guestOption, this, view, onGuestOptionSelected))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
                R.layout.bottom_sheet_dialog_fragment_guest_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
