/*
 * DiffUtil callback for events that matches rows by event id and compares their contents with
 * Event equality.
 */
package com.garberen.android.ui.events

import androidx.recyclerview.widget.DiffUtil
import com.garberen.android.model.Event

class EventDiffCallback : DiffUtil.ItemCallback<Event>() {

  override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
    // Same id but unequal fields counts as a change to that row, not as a removal and insert.
    return oldItem == newItem
  }
}
