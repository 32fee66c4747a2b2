/*
 * Binds one incoming chat row. It renders the HTML body with links handed to MessageLinkHandler,
 * and shows a relative sent-time label that is visible only on the last row of a group.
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

class MessageFromThemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    
    fun bind(message: Message, isLastInGroup: Boolean) {
        itemView.findViewById<HtmlTextView>(ViewIdResources.messageFromThemText).setHtml(message.body)
        BetterLinkMovementMethod.linkifyHtml(itemView.findViewById<HtmlTextView>(ViewIdResources.messageFromThemText)).setOnLinkClickListener(MessageLinkHandler)
        val sentAt = itemView.findViewById<TextView>(ViewIdResources.messageFromThemSentAtText)
        sentAt.setVisible(isLastInGroup)
        // The creation time is compared with the current clock at minute resolution in abbreviated
        // form. The label is set only here, so it changes only when the row is rebound.
        val sentAtDisplay = DateUtils.getRelativeTimeSpanString(message.createdAt.time, Date().time, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
        itemView.findViewById<TextView>(ViewIdResources.messageFromThemSentAtText).text = sentAtDisplay
    }
}
