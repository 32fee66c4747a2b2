package com.garberen.android.ui.moveinreport.summary

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.util.inflate2
import com.garberen.bakerblock.R
import d.e.a.a.a.d.a_2
import kotlinx.android.synthetic.main.row_move_in_rooms_finish.view.*

// Adds a title row and a finish row to the rooms list.
class SummaryAdapter(
    private val adapter: RoomsAdapter,
    private val onFinishClick: () -> Unit
) : a_2<SummaryAdapter.TitleViewHolder, SummaryAdapter.FinishViewHolder>() {

    // The rooms adapter becomes the middle section, between the title and finish rows.
    init {
        b(adapter)
    }

    // One header row above the rooms.
    override fun b(): Int = 1

    // One footer row below the rooms.
    override fun c(): Int = 1

    override fun b(parent: ViewGroup, groupType: Int) =
        TitleViewHolder(parent.inflate2(R.layout.row_move_in_rooms_title))

    // Left empty because the title row has no data to bind.
    override fun f(holder: TitleViewHolder, fromPosition: Int) {
    }

    override fun a(parent: ViewGroup, childType: Int): FinishViewHolder {
        val holder = FinishViewHolder(parent.inflate2(R.layout.row_move_in_rooms_finish))
        // The listener is set once at creation since the finish row carries no per-position data.
        holder.itemView.finishReport
            .setOnClickListener { onFinishClick() }
        return holder
    }

    override fun e(holder: FinishViewHolder, fromPosition: Int) {
    }

    class TitleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    class FinishViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)
}
