/*
 * Opens the detail fragment's lazily built cancel-confirmation dialog from onThrottledClick; the
 * cancel itself runs only from that dialog's positive button.
 */
package com.garberen.android.ui.events

import android.view.View
import com.garberen.android.util.ThrottledClickListener

class CancelButtonClickListener(
    private val throttleMillis: Long,
    private val fragment: EventDetailsFragment
) : ThrottledClickListener(throttleMillis) {
    override fun onThrottledClick(v: View) {
        fragment.confirmCancelDialog.show()
    }
}
