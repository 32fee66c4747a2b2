/*
 * Binds one outgoing chat row. It renders the message body as HTML with tappable links handed to
 * MessageLinkHandler, and shows the relative sent-time label only when the adapter reports the row
 * as last in its group. That time is formatted against the current clock.
 */
package com.garberen.android.ui.messages.adapter

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Message
import com.garberen.android.util.setVisible
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import org.sufficientlysecure.htmltextview.HtmlTextView
import java.util.Date

class MessageFromMeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    
    fun bind(message: Message, isLastInGroup: Boolean) {
        itemView.findViewById<HtmlTextView>(ViewIdResources.messageFromMeText).setHtml(message.body)
        // Linkifying after setHtml makes the rendered links clickable, and each tap goes to the
        // shared MessageLinkHandler.
        BetterLinkMovementMethod.linkifyHtml(itemView.findViewById<HtmlTextView>(ViewIdResources.messageFromMeText)).setOnLinkClickListener(MessageLinkHandler)
        val sentAt = itemView.findViewById<TextView>(ViewIdResources.messageFromMeSentAtText)
        sentAt.setVisible(isLastInGroup)
        val now = Date().time
        val thenMillis = message.createdAt.time
        // Timestamps in the future are shown as "now"
        val correctedWhen = if (thenMillis > now) { now } else { thenMillis }
        // The resolution is one minute, so gaps under a minute, including future times clamped to
        // now, count as zero minutes.
        val sentAtDisplay = DateUtils.getRelativeTimeSpanString(correctedWhen, now, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
        itemView.findViewById<TextView>(ViewIdResources.messageFromMeSentAtText).text = sentAtDisplay
    }
}
