/*
 * Binds one message thread to a list row and acts as a selectable item for a MultiSelector keyed
 * by string id. bind fills the row's text, icon or avatar and dots, then installs click listeners
 * that carry the bound thread, so a recycled row never acts on an earlier thread. The id stored on
 * bind is what getId reports, which lets the selector's isSelected answer for this row.
 * setSelected and setSwipeAllowed are called from bind and are also interface overrides the
 * selector may call.
 */
package com.garberen.android.ui.home.messages

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatDrawableManager
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.swipe.SwipeLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MessageThread
import com.garberen.android.util.multiselector.MultiSelectItem
import com.garberen.android.util.multiselector.MultiSelector
import com.garberen.android.util.loadImage
import com.garberen.android.util.setVisible
import com.garberen.bakerblock.R
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date

class MessageThreadViewHolder(
    itemView: View,
    internal val multiSelector: MultiSelector<String>,
    internal val onMessageThreadClicked: (MessageThread) -> Unit,
    internal val onMessageThreadMarkedRead: (MessageThread) -> Unit,
    internal val onMessageThreadArchived: (MessageThread) -> Unit
) : RecyclerView.ViewHolder(itemView), MultiSelectItem<String> {

    /**
     * Null until the first bind; after that it holds the bound thread's mainMessageId, so getId
     * changes each time the holder is rebound.
     */
    internal var threadId: String? = null
    override fun getId(): String? = threadId

    /**
     * Shows the selected-check icon, or removes it from the layout with GONE rather than
     * INVISIBLE.
     */
    override fun setSelected(selected: Boolean) =
        itemView.findViewById<ImageView>(ViewIdResources.messageThreadRowSelectedIcon).run {
            visibility = if (selected) View.VISIBLE else View.GONE
        }

    /**
     * Sets the swipe layout's enabled flag to the inverse of allowed; when allowed is true it also
     * closes any open swipe, animated.
     */
    override fun setSwipeAllowed(allowed: Boolean) =
        itemView.findViewById<SwipeLayout>(ViewIdResources.messageThreadRowSwipeLayout).run {
            isSwipeEnabled = !allowed
            if (allowed) {
                close(true)
            }
        }

    /**
     * Every view is written on each call, including both visibility branches, because the holder
     * is reused for different threads.
     */
    fun bind(messageThread: MessageThread) {
        threadId = messageThread.mainMessageId

        val read = messageThread.isRead

        itemView.apply {
            // The mark-read button container appears only for unread threads, and the same
            // container gets the mark-read click listener below.
            findViewById<FrameLayout>(ViewIdResources.messageThreadMarkUnreadButtonContainer).visibility =
                if (read) View.GONE else View.VISIBLE

            findViewById<FrameLayout>(ViewIdResources.messageThreadMarkUnreadButtonContainer).setOnClickListener(
                MarkReadClickListener(this@MessageThreadViewHolder, messageThread)
            )

            findViewById<FrameLayout>(ViewIdResources.messageThreadDeleteButtonContainer).setOnClickListener(
                ArchiveClickListener(this@MessageThreadViewHolder, messageThread)
            )

            findViewById<TextView>(ViewIdResources.messageThreadRowSubjectText).text = messageThread.subject

            // Relative time against now with abbreviated units and one minute as the smallest unit
            // reported, so two threads created seconds apart read the same.
            findViewById<TextView>(ViewIdResources.messageThreadRowTimeText).text = DateUtils.getRelativeTimeSpanString(
                messageThread.createdAt.time, Date().time, DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL
            )

            findViewById<TextView>(ViewIdResources.messageThreadLatestMessagePreviewText).text =
                messageThread.latestBodyPreview

            // The type icon takes priority over the avatar. If there is neither, both are hidden.
            val context = context
            // Null for a null type or for CommunityPost, so only those rows fall through to the
            // avatar check; any other type yields an icon and hides the avatar.
            val iconDrawable = getIconDrawable(context, messageThread.messagableType)
            if (iconDrawable != null) {
                findViewById<ImageView>(ViewIdResources.messageThreadRowIconImage).setImageDrawable(iconDrawable)

                findViewById<ImageView>(ViewIdResources.messageThreadRowIconImage).setVisible(true)
                findViewById<CircleImageView>(ViewIdResources.messageThreadRowAvatarImage).setVisible(false)
            } else if (!TextUtils.isEmpty(messageThread.avatarUrl)) {
                findViewById<ImageView>(ViewIdResources.messageThreadRowIconImage).setVisible(false)
                findViewById<CircleImageView>(ViewIdResources.messageThreadRowAvatarImage).setVisible(true)

                findViewById<CircleImageView>(ViewIdResources.messageThreadRowAvatarImage).loadImage(messageThread.avatarUrl)
            } else {
                findViewById<ImageView>(ViewIdResources.messageThreadRowIconImage).setVisible(false)
                findViewById<CircleImageView>(ViewIdResources.messageThreadRowAvatarImage).setVisible(false)
            }

            // The conversation dot needs at least two messages: a messageCount of 2 shows it, and
            // 1 hides it.
            findViewById<ImageView>(ViewIdResources.messageThreadRowUnreadDotImage).setVisible(!messageThread.isRead)
            findViewById<ImageView>(ViewIdResources.messageThreadRowConversationDotImage)
                .setVisible(messageThread.messageCount > 1)

            // Read from the selector on every bind so rows scrolled in during selection mode match
            // the current mode and selection state.
            setSwipeAllowed(multiSelector.isSelectable)
            // Qualified so the view's own setSelected is not picked inside apply
            this@MessageThreadViewHolder.setSelected(multiSelector.isSelected(threadId))

            // Tap and long-press go to listeners holding this holder; only the tap listener also
            // receives the thread.
            findViewById<CardView>(ViewIdResources.messageThreadRowCard)
                .setOnClickListener(RowClickListener(this@MessageThreadViewHolder, messageThread))
            findViewById<CardView>(ViewIdResources.messageThreadRowCard)
                .setOnLongClickListener(RowLongClickListener(this@MessageThreadViewHolder))
        }
    }

    @SuppressLint("RestrictedApi")
    private fun getIconDrawable(context: Context, messageType: String?): Drawable? {
        // Maps the type string to a drawable resource. null and CommunityPost return early with no
        // icon, and any unrecognised type, an empty string included, gets the generic messages
        // icon.
        val iconResId = when (messageType) {
            null -> return null
            "AuthorizedEntrant" -> R.drawable.ic_authorized_entries_dark
            "BuildingTile" -> R.drawable.ic_explore
            "CommunityPost" -> return null
            "Document" -> R.drawable.ic_file
            "Deal" -> R.drawable.ic_market
            "Event" -> R.drawable.ic_reservations_small
            "MaintenanceRequest" -> R.drawable.ic_maintenance
            "Package" -> R.drawable.ic_package
            else -> R.drawable.ic_messages
        }
        // AppCompatDrawableManager is a restricted AppCompat API, hence the lint suppression on
        // this method.
        return AppCompatDrawableManager.get().getDrawable(context, iconResId)
    }
}
