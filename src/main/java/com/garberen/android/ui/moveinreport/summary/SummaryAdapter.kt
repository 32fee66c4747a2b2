/*
 * Uses AbstractHeaderFooterWrapperAdapter to place exactly one static title row before the rooms
 * and one finish row after them. Only the finish row is interactive. It forwards clicks to
 * onFinishClick, which the activity supplies.
 */
package com.garberen.android.ui.moveinreport.summary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import com.h6ah4i.android.widget.advrecyclerview.headerfooter.AbstractHeaderFooterWrapperAdapter
import kotlinx.android.synthetic.main.row_move_in_rooms_finish.view.*

// Adds a title row and a finish row to the rooms list.
class SummaryAdapter(
    private val adapter: RoomsAdapter,
    private val onFinishClick: () -> Unit
) : AbstractHeaderFooterWrapperAdapter<SummaryAdapter.TitleViewHolder, SummaryAdapter.FinishViewHolder>() {

    init {
        // Makes the rows of the rooms adapter appear between the header and footer.
        setAdapter(adapter)
    }

    // With the fixed counts, three rooms give five rows: title, three rooms, finish.
    override fun getHeaderItemCount(): Int = 1

    override fun getFooterItemCount(): Int = 1

    override fun onCreateHeaderItemViewHolder(parent: ViewGroup, groupType: Int) =
        TitleViewHolder(parent.inflate(R.layout.row_move_in_rooms_title))

    // The title layout has no data, so binding does nothing.
    override fun onBindHeaderItemViewHolder(holder: TitleViewHolder, fromPosition: Int) {
    }

    override fun onCreateFooterItemViewHolder(parent: ViewGroup, childType: Int): FinishViewHolder {
        val holder = FinishViewHolder(parent.inflate(R.layout.row_move_in_rooms_finish))
        // The listener is attached once at creation because the action does not depend on position
        // or data.
        holder.itemView.finishReport
            .setOnClickListener { onFinishClick() }
        return holder
    }

    override fun onBindFooterItemViewHolder(holder: FinishViewHolder, fromPosition: Int) {
    }

    class TitleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    class FinishViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
