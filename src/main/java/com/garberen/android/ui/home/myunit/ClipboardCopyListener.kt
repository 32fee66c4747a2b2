/*
 * Click listener that puts a fixed string on the system clipboard as plain text.
 */
package com.garberen.android.ui.home.myunit

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

internal class ClipboardCopyListener(private val activity: HomeActivity, private val clipText: String) : View.OnClickListener {
    override fun onClick(view: View?) {
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The same text serves as both the clip's label and its content.
        val clip = ClipData.newPlainText(clipText, clipText)
        clipboard.setPrimaryClip(clip)
    }
}
