/*
 * Opens the events screen for this single event through createMessagableIntent. It starts it from
 * the row view's context rather than the clicked view.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import com.garberen.android.model.feed.EventMessagable
import com.garberen.android.ui.events.EventsActivity

internal class EventClickListener(
        private val view: View,
        private val event: EventMessagable
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = EventsActivity.createMessagableIntent(this@EventClickListener.view.context, event)
        this@EventClickListener.view.context.startActivity(intent)
    }

}
