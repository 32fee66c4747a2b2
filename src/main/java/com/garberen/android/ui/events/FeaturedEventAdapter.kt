/*
 * Supplies an optional featured-event row as the header of the events adapter it wraps, through
 * the header hooks of FooterSpacerAdapter. setEvent stores the event and notifies the header
 * adapter, and the header count then follows from whether an event is set. Each holder shows the
 * bound event's name, time and location, and image. Taps on the row and on its up button go to the
 * two callbacks passed in.
 */
package com.garberen.android.ui.events

import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.model.Event
import com.garberen.android.util.FooterSpacerAdapter
import com.garberen.android.util.ThrottledClickListener
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class FeaturedEventAdapter(
        eventsAdapter: EventsAdapter,
        internal val onUpClick: () -> Unit,
        internal val onFeaturedEventClick: (Event) -> Unit
) : FooterSpacerAdapter<FeaturedEventAdapter.FeaturedEventViewHolder>() {

    private var featuredEvent: Event? = null

    init {
        setAdapter(eventsAdapter)
    }

    /**
     * Passing null drops the row; any row change goes through here, and the header adapter is
     * told, so the wrapper recounts the header row and stays in step.
     */
    fun setEvent(value: Event?) {
        featuredEvent = value

        headerAdapter?.notifyDataSetChanged()
    }

    /**
     * The count is 0 or 1 and depends only on featuredEvent.
     */
    override fun getHeaderItemCount() = if (featuredEvent == null) 0 else 1

    override fun onBindHeaderItemViewHolder(holder: FeaturedEventViewHolder, position: Int) {
        // Nothing is bound when featuredEvent is null; with the header count at 0 then, there is
        // no header row to bind.
        featuredEvent?.let { holder.bindEvent(it) }
    }

    override fun onCreateHeaderItemViewHolder(parent: ViewGroup, viewType: Int) =
            FeaturedEventViewHolder(parent.inflate(R.layout.row_featured_event))

    inner class FeaturedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Set by bindEvent. The row listener, made once in init, reads it at tap time, so a
        // recycled holder reports the event it was last bound to. A tap before any bind does
        // nothing.
        internal var event: Event? = null
        internal val adapter get() = this@FeaturedEventAdapter

        init {
            // Both listeners are built once per holder with a 500 millisecond interval passed to
            // ThrottledClickListener, and bindEvent does not replace them.
            itemView.findViewById<ImageButton>(R.id.featuredEventUpButton).setOnClickListener(
                    object : ThrottledClickListener(500L) {
                        override fun onThrottledClick(view: View) {
                            onUpClick()
                        }
                    }
            )
            itemView.setOnClickListener(
                    object : ThrottledClickListener(500L) {
                        override fun onThrottledClick(view: View) {
                            event?.let(onFeaturedEventClick)
                        }
                    }
            )
        }

        fun bindEvent(event: Event) {
            this.event = event

            itemView.findViewById<TextView>(R.id.featuredEventNameText).text = event.name
            itemView.findViewById<TextView>(R.id.featuredEventTimeLocationText).text = event.timeAndLocation
            itemView.findViewById<ImageView>(R.id.featuredEventImage).loadImage(event.imageUrl)
        }
    }
}
