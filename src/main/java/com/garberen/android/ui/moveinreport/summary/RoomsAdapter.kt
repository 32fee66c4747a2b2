/*
 * Binds each MoveInReportRoom to a row that shows its nickname, a completion mark and the names of
 * its items flagged with an issue. Clicks are reported through the onRoomClick function. The owner
 * must assign rooms and then call notifyDataSetChanged itself.
 */
package com.garberen.android.ui.moveinreport.summary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.model.MoveInReportRoom
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.row_move_in_rooms_room.view.*

class RoomsAdapter(
    private val onRoomClick: (MoveInReportRoom) -> Unit
) : RecyclerView.Adapter<RoomsAdapter.RoomViewHolder>() {

    // Plain property with no change notification. It is empty until assigned, giving zero rows.
    var rooms: List<MoveInReportRoom> = emptyList()

    override fun getItemCount() = rooms.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RoomViewHolder(parent.inflate(R.layout.row_move_in_rooms_room))

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val item = rooms[position]
        with(holder.itemView) {
            roomName.text = if (item.isSkipped) {
                // Skipped rooms pass the nickname into a formatted string resource instead of
                // showing it bare.
                context.getString(R.string.row_move_in_rooms_room_name_skipped, item.nickname)
            } else {
                item.nickname
            }
            roomCompleteIndicator.visibility = if (item.isCompleted) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Set on every bind, so a recycled row reports the room it currently shows, not an
            // earlier one.
            setOnClickListener { onRoomClick(item) }
            roomItemsLayout.visibility = if (item.moveInReportItems.any { it.isHasIssue }) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // joinToString uses its default ", " separator, so issue items named Sink and Door
            // give "Sink, Door".
            roomItemsNames.text = item.moveInReportItems
                .filter { it.isHasIssue }
                .joinToString(transform = { it.name })
        }
    }

    class RoomViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
