/*
 * Reacts to every exit request by asking for confirmation in a dialog. Only the positive exit
 * button finishes the activity, through ExitConfirmListener; cancel has no callback attached.
 */
package com.garberen.android.ui.survey

import androidx.lifecycle.Observer
import com.garberen.bakerblock.R
import com.afollestad.materialdialogs.MaterialDialog

internal class ExitRequestObserver(internal val activity: SurveyActivity) : Observer<Any> {

    override fun onChanged(ignored: Any?) {
        val dialog = MaterialDialog.Builder(activity)
        dialog.content("Progress will be lost.")
        dialog.negativeText(R.string.cancel)
        dialog.positiveText(R.string.exit)
        dialog.onPositive(ExitConfirmListener(this))
        dialog.show()
    }
}
