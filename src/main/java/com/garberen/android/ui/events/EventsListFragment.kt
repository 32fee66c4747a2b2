/*
 * Lists the events of one calendar. onAttach requires the host context to be an
 * EventClickListener, and taps from both adapters are forwarded to it. onDetach clears that
 * listener, so taps after detach are dropped. onCreate reads the calendar id, and
 * onActivityCreated loads that calendar from the activity-shared EventsViewModel, passing the
 * results to an EventListObserver built with this fragment. The RecyclerView shows
 * FeaturedEventAdapter, which is given eventsAdapter.
 */
package com.garberen.android.ui.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.ViewIdResources
import com.garberen.android.util.TrackedFragment
import com.garberen.bakerblock.R

class EventsListFragment : TrackedFragment() {
    private var listener: EventClickListener? = null

    override val screenName: String = "Events List"

    private lateinit var eventCalendarId: String

    /**
     * Both adapters exist as soon as the fragment is constructed, before it attaches. Their
     * lambdas read the listener only when a tap happens.
     */
    internal val eventsAdapter = EventsAdapter { event ->
        listener?.onEventClick(event)
    }

    internal val adapter =
        FeaturedEventAdapter(
            onUpClick = {
                activity?.onBackPressed()
            },
            onFeaturedEventClick = { event ->
                listener?.onEventClick(event)
            },
            eventsAdapter = eventsAdapter
        )

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = ViewModelProviders.of(requireActivity()).get(EventsViewModel::class.java)
        // The observer is tied to the view lifecycle, so a recreated view registers its own
        // observer while the old one is removed.
        viewModel.loadEventCalendar(eventCalendarId).observe(viewLifecycleOwner, EventListObserver((this)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is EventClickListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnEventClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing id fails immediately with IllegalStateException instead of leaving the
        // lateinit unset.
        eventCalendarId = arguments?.getString("event_calendar_id") ?: error("event_calendar_id not passed")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_event_list, container, false)
    }

    override fun onDetach() {
        // The listener is cleared before the base detach, so adapter taps stop reaching the old
        // host.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ViewIdResources.eventsListRecycler).adapter = adapter
    }

    companion object {
        fun newInstance(eventCalendarId: String): EventsListFragment {
            return EventsListFragment().apply {
                arguments = Bundle().apply {
                    putString("event_calendar_id", eventCalendarId)
                }
            }
        }
    }
}
