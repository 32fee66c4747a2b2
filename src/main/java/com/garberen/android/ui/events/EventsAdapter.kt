/*
 * RecyclerView adapter that lists events and can add a Mindbody logo row after them.
 * LogoListAdapter keeps the submitted events and reports how many rows are events. getItemViewType
 * uses that count to split event rows from logo rows, and getLogoCount adds the logo row only when
 * some event requires payment. Each event row binds its fields and reports throttled taps to the
 * onEventClick callback.
 */
package com.garberen.android.ui.events

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Event
import com.garberen.android.util.LogoListAdapter
import com.garberen.android.util.ThrottledClickListener
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.android.payment.MindbodyLogoViewHolder
import com.garberen.bakerblock.R

/**
 * These view types come from getItemViewType and are consumed by onCreateViewHolder.
 */
private const val ROW_TYPE_EVENT = 0
private const val ROW_TYPE_MINDBODY_LOGO = 1

class EventsAdapter(
    private val onEventClick: (Event) -> Unit
) : LogoListAdapter<Event, RecyclerView.ViewHolder>(EventDiffCallbacks.getDiffCallback()) {

  /**
   * If itemCountWithoutLogo is 3, positions 0 to 2 are events and position 3 is the logo.
   */
  override fun getItemViewType(position: Int) = when {
    position < itemCountWithoutLogo -> ROW_TYPE_EVENT
    else -> ROW_TYPE_MINDBODY_LOGO
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Logo rows have no data, so only event holders are bound.
    if (holder is EventViewHolder) {
      holder.bind(getItem(position))
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
    ROW_TYPE_EVENT -> EventViewHolder(parent.inflate(R.layout.row_event))
    ROW_TYPE_MINDBODY_LOGO -> MindbodyLogoViewHolder.create(parent)
    else -> throw IllegalArgumentException("Unknown viewType $viewType")
  }

  // a single Mindbody logo row is appended when any event requires payment
  override fun getLogoCount(): Int {
    return if (currentList.any { it.requiresPayment }) 1 else 0
  }

  inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Updated on every bind so that the listener, which is set once in init, acts on the event
     * currently shown after the row is recycled.
     */
    private var event: Event? = null

    init {
      // Taps that come within 500 ms of each other are throttled into a single click.
      itemView.setOnClickListener(object : ThrottledClickListener(500L) {
        override fun onThrottledClick(v: View) {
          event?.let { onEventClick(it) }
        }
      })
    }

    fun bind(event: Event) {
      this.event = event
      itemView.findViewById<TextView>(ViewIdResources.eventNameText).text = event.name
      itemView.findViewById<TextView>(ViewIdResources.eventLocationText).text = event.location
      itemView.findViewById<TextView>(ViewIdResources.eventTimeText).text = event.time
      itemView.findViewById<ImageView>(ViewIdResources.eventImage)
          .loadImage(event.imageUrl)
      // The billable icon shows only for billable events; it is reset on every bind so a recycled
      // row does not keep it.
      itemView.findViewById<ImageView>(ViewIdResources.eventBillableIcon).visibility =
          if (event.isBillable) View.VISIBLE else View.GONE
    }
  }
}
