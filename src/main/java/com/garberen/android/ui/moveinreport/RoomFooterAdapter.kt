/*
 * Wraps the room items adapter so that its rows sit between one header row and one footer row. The
 * header holds the skip button, and the footer holds the next, save and duplicate buttons. Each
 * button's visibility, label and click handler are set once, when its holder is created, from the
 * constructor values, so binding has nothing to do. Clicks go straight to the caller's callbacks
 * without further checks.
 */
package com.garberen.android.ui.moveinreport

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter

class RoomFooterAdapter(private val adapter: RoomItemsAdapter,
                        private val isLastRoom: Boolean,
                        private val name: String,
                        private val roomSubtitle: String?,
                        private val canDuplicate: Boolean,
                        private val canSkip: Boolean,
                        private val onCompleteRoom: (() -> Unit),
                        private val onDuplicateRoom: (() -> Unit),
                        private val onSkipRoom: (() -> Unit),
                        private val onSaveRoom: (() -> Unit)
)
    : AbstractHeaderFooterWrapperAdapter<RoomFooterAdapter.SkipRoomViewHolder, RoomFooterAdapter.RoomActionsViewHolder>() {

    class SkipRoomViewHolder(view: View) : RecyclerView.ViewHolder(view)
    class RoomActionsViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Exactly one header row, the skip row, comes before the wrapped items.
     */
    override fun getHeaderItemCount(): Int = 1

    /**
     * Hands the items adapter to the wrapper, which places the header and footer positions around
     * its rows.
     */
    init {
        setAdapter(adapter)
    }

    override fun getFooterItemCount(): Int = 1

    /**
     * Nothing to bind here because the footer content depends only on constructor values fixed for
     * this adapter, so a reused holder already shows the right state.
     */
    override fun onBindFooterItemViewHolder(holder: RoomActionsViewHolder, position: Int) {}

    override fun onBindHeaderItemViewHolder(holder: SkipRoomViewHolder, position: Int) {}

    override fun onCreateFooterItemViewHolder(parent: ViewGroup, viewType: Int): RoomActionsViewHolder {
        val viewHolder = RoomActionsViewHolder(parent.inflate(R.layout.row_move_in_next_button))
        // The next and save buttons are mutually exclusive: the last room shows only next, which
        // completes the room, and any other room shows only save.
        viewHolder.itemView.findViewById<Button>(ViewIdResources.nextRoomButton).visibility = if (isLastRoom) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<Button>(ViewIdResources.nextRoomButton).setOnClickListener { onCompleteRoom.invoke() }
        viewHolder.itemView.findViewById<Button>(ViewIdResources.saveRoomButton).visibility = if (isLastRoom) View.GONE else View.VISIBLE
        viewHolder.itemView.findViewById<Button>(ViewIdResources.saveRoomButton).setOnClickListener { onSaveRoom.invoke() }
        // GONE rather than INVISIBLE, so the button takes no space when duplication is not
        // allowed.
        viewHolder.itemView.findViewById<Button>(ViewIdResources.duplicateRoomButton).visibility = if (canDuplicate) View.VISIBLE else View.GONE
        viewHolder.itemView.findViewById<Button>(ViewIdResources.duplicateRoomButton).setOnClickListener { onDuplicateRoom.invoke() }
        // The room name is passed as the format argument of the duplicate label string.
        viewHolder.itemView.findViewById<Button>(ViewIdResources.duplicateRoomButton).text = viewHolder.itemView.context.getString(R.string.row_move_in_duplicate_button_text, name)
        return viewHolder
    }

    override fun onCreateHeaderItemViewHolder(parent: ViewGroup, viewType: Int): SkipRoomViewHolder {
        val viewHolder = SkipRoomViewHolder(parent.inflate(R.layout.row_move_in_skip_button))
        viewHolder.itemView.findViewById<Button>(ViewIdResources.skipRoomButton).setOnClickListener { onSkipRoom.invoke() }
        viewHolder.itemView.findViewById<Button>(ViewIdResources.skipRoomButton).text = viewHolder.itemView.context
            .getString(R.string.row_move_in_skip_button_text, name)
        // The skip button collapses when skipping is not allowed, but the header still counts as
        // one row.
        viewHolder.itemView.findViewById<Button>(ViewIdResources.skipRoomButton).visibility = if (canSkip) View.VISIBLE else View.GONE
        return viewHolder
    }
}
