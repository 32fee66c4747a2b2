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

/**
 * Shows at most one featured event as a single row above the events list; FooterSpacerAdapter
 * wraps eventsAdapter as the content that follows it.
 */
class FeaturedEventAdapter(
        eventsAdapter: EventsAdapter,
        private val onUpClick: () -> Unit,
        private val onFeaturedEventClick: (Event) -> Unit
) : FooterSpacerAdapter<FeaturedEventAdapter.FeaturedEventViewHolder>() {

    private var selectedEvent: Event? = null

    init {
        setContentAdapter(eventsAdapter)
    }

    /**
     * Passing null drops the row; a non-null value rebinds position 0, so any row change goes
     * through here to keep getItemCount and the notifications in step.
     */
    fun setEvent(value: Event?) {
        selectedEvent = value

        if (value == null) {
            notifyItemRemoved(0)
        } else {
            notifyItemChanged(0)
        }
    }

    /**
     * The count is 0 or 1 and depends only on selectedEvent.
     */
    override fun getItemCount() = if (selectedEvent == null) 0 else 1

    override fun onBindViewHolder(holder: FeaturedEventViewHolder, position: Int) {
        selectedEvent?.let { holder.bindEvent(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            FeaturedEventViewHolder(parent.inflate(R.layout.row_featured_event))

    /**
     * Inner, so the click listeners can reach the adapter's callbacks.
     */
    inner class FeaturedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Held so a row click reports the event last bound, not the one chosen when the listener
        // was created.
        private var event: Event? = null

        init {
            // Listeners are set once per holder and throttled to 500 ms, so fast repeated taps
            // fire only once.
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
