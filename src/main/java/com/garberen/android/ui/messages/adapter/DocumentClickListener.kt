/*
 * Opens a document's file URL in whichever app handles ACTION_VIEW for it.
 */
package com.garberen.android.ui.messages.adapter

import android.content.Intent
import android.net.Uri
import android.view.View
import com.garberen.android.model.feed.Document

internal class DocumentClickListener(
        private val view: View,
        private val document: Document
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val fileUrl = document.fileUrl
        // The match is case sensitive, so only lowercase http and https URLs open. Any other
        // scheme, a relative path or an empty string makes the tap do nothing.
        if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(fileUrl)
            this@DocumentClickListener.view.context.startActivity(intent)
        }
    }

}
