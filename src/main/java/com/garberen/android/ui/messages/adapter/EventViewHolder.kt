/*
 * Fills a recycled event row with the event's name, time, description and image. It makes the
 * whole row open the event when tapped.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.EventMessagable
import com.garberen.android.util.loadImage

class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(eventMessagable: EventMessagable) {
        // Every child view is looked up on itemView on each bind. The click listener is replaced
        // each time too, so a recycled row never opens an event it no longer shows.
        with(itemView) {
            // Show event name.
            findViewById<TextView>(ViewIdResources.messagableEventNameText).text = eventMessagable.title

            // Show event date and time.
            findViewById<TextView>(ViewIdResources.messagableEventTime).text = eventMessagable.time

            // Show event description.
            findViewById<TextView>(ViewIdResources.messagableEventDescription).text = eventMessagable.description

            // Load event image.
            val imageView = findViewById<ImageView>(ViewIdResources.messagableEventImage)
            // The image view is never hidden here; the URL goes to loadImage whatever it holds.
            imageView.loadImage(eventMessagable.imageUrl)

            // Handle click on event.
            setOnClickListener(EventClickListener(this, eventMessagable))
        }
    }

}
