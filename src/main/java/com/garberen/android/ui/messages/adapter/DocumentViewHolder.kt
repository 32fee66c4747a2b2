/*
 * Shows a document's title as underlined link text and opens the file when that text is tapped.
 */
package com.garberen.android.ui.messages.adapter

import android.os.Build
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.Document
import com.garberen.bakerblock.R

class DocumentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(document: Document) {
        with(itemView) {
            // Show file title as an underlined link; open document when user taps the link.
            val html = context.getString(R.string.underlined, document.title)
            findViewById<TextView>(ViewIdResources.messagableDocumentLinkView).text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(html)
            findViewById<TextView>(ViewIdResources.messagableDocumentLinkView)
                    .setOnClickListener(DocumentClickListener(this, document))
        }
    }

}
