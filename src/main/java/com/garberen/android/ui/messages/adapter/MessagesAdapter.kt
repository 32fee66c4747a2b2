/*
 * Feeds a chat list: an optional header card for the item the conversation belongs to, followed by
 * message rows in list order. setMessages replaces both, while addMessage appends one message.
 * View types pick a holder class per position, and binding reads either the header object or the
 * message offset past the header. Timestamp visibility depends on later messages from the same
 * side, so appending also rebinds the previous row.
 */
package com.garberen.android.ui.messages.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.model.Message
import com.garberen.android.model.feed.BuildingTileMessagable
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.model.feed.DealMessagable
import com.garberen.android.model.feed.Document
import com.garberen.android.model.feed.EventMessagable
import com.garberen.android.model.feed.MaintenanceRequestMessagable
import com.garberen.android.model.feed.Messagable
import com.garberen.android.model.feed.SurveyMessagable
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.util.concurrent.TimeUnit

class MessagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var messages = listOf<Message>()
    private var messagable: Messagable? = null

    // The messagable, when present, is shown as a header card at position 0
    private fun headerCount() = if (messagable != null) { 1 } else { 0 }

    /**
     * Summarises state for logging, e.g. three messages with a header give "messages size: 3;
     * messagable present?: true".
     */
    fun describe(): String {
        val messageCount = messages.size
        val messagableAvailable = messagable != null
        return "messages size: $messageCount; messagable present?: $messagableAvailable"
    }

    override fun getItemCount(): Int {
        return messages.size + headerCount()
    }

    /**
     * Position 0 gets a header type from 2 to 8, chosen by typeName, only when a messagable is
     * set; an unknown typeName throws. Every other position is 0 for own messages and 1 for
     * others'. These numbers must match onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val messagable = this.messagable
        if (messagable != null && position == 0) {
            return when(messagable.typeName) {
                "CommunityPost" -> 2
                "Document" -> 3
                "Event" -> 4
                "MaintenanceRequest" -> 5
                "Deal" -> 6
                "BuildingTile" -> 7
                "Survey" -> 8
                else -> throw RuntimeException("Unsupported Messagable type: ${messagable.typeName}")
            }
        }
        return if (messageAt(position).isFromMe) { 0 } else { 1 }
    }

    /**
     * Header holders only exist at position 0 while a messagable is set, so each cast matches the
     * typeName picked in getItemViewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is MessageFromMeViewHolder -> holder.bind(messageAt(position), isLastInGroup(position))
            is MessageFromThemViewHolder -> holder.bind(messageAt(position), isLastInGroup(position))
            is CommunityPostViewHolder -> holder.bind(messagable as CommunityPost)
            is DocumentViewHolder -> holder.bind(messagable as Document)
            is EventViewHolder -> holder.bind(messagable as EventMessagable)
            is MaintenanceRequestViewHolder -> holder.bind(messagable as MaintenanceRequestMessagable)
            is DealViewHolder -> holder.bind(messagable as DealMessagable)
            is BuildingTileViewHolder -> holder.bind(messagable as BuildingTileMessagable)
            is SurveyMessagableViewHolder -> holder.bindSurvey(messagable as SurveyMessagable)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> MessageFromMeViewHolder(parent.inflate(R.layout.row_message_from_me))
            1 -> MessageFromThemViewHolder(parent.inflate(R.layout.row_message_from_them))
            2 -> CommunityPostViewHolder(parent.inflate(R.layout.messagable_community_post_card_layout))
            3 -> DocumentViewHolder(parent.inflate(R.layout.messagable_document_card_layout))
            4 -> EventViewHolder(parent.inflate(R.layout.messagable_event_card_layout))
            5 -> MaintenanceRequestViewHolder(parent.inflate(R.layout.messagable_maintenance_request_card_layout))
            6 -> DealViewHolder(parent.inflate(R.layout.messagable_deal_card_layout))
            7 -> BuildingTileViewHolder(parent.inflate(R.layout.messagable_building_tile_card_layout))
            8 -> SurveyMessagableViewHolder(parent.inflate(R.layout.messagable_survey_card_layout))
            else -> throw IllegalStateException("Unknown viewType: $viewType")
        }
    }

    /**
     * With a header, adapter position 1 reads messages[0]; without one, positions map one-to-one.
     */
    private fun messageAt(position: Int) = messages[position - headerCount()]

    // True unless the next message from the same side follows within the grouping interval
    private fun isLastInGroup(position: Int): Boolean {
        val correctedPosition = position - headerCount()
        val message = messages[correctedPosition]
        // Example: own messages at 10:00 and 10:30 with a reply at 10:10 in between. For the 10:00
        // row, the next own message comes 30 minutes later, under the hour, so the result is false
        // and its time is hidden. With no later same-side message, the result is true.
        return messages.drop(correctedPosition + 1).firstOrNull { it.isFromMe == message.isFromMe }?.let {
            (it.createdAt.time - message.createdAt.time) >= groupingIntervalMs
        } ?: true
    }

    /**
     * Both fields change together and everything is redrawn, because adding or removing the header
     * shifts every position.
     */
    fun setMessages(messages: List<Message>, messagable: Messagable?) {
        this.messages = messages
        this.messagable = messagable
        notifyDataSetChanged()
    }

    fun addMessage(message: Message) {
        this.messages = this.messages + message
        // itemCount already counts the new row, so the last position is the inserted one. The row
        // before it is rebound because its last-in-group result may change. This is skipped for a
        // lone message, so a header is never rebound here.
        notifyItemInserted(itemCount - 1)
        if (messages.size > 1) notifyItemChanged(itemCount - 2)
    }

    companion object {
        /**
         * One hour, i.e. 3,600,000 ms.
         */
        private val groupingIntervalMs = TimeUnit.MILLISECONDS.convert(1, TimeUnit.HOURS)
    }
}
