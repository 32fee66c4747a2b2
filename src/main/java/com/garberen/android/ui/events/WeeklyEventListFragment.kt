/*
 * Shows a calendar's featured event and a pager of weeks, driven by the activity-scoped
 * EventsViewModel. The calendar id is read from the arguments in onCreate, and the host activity
 * must be an EventClickListener. Once the activity exists, the fragment observes the calendar
 * through WeeklyCalendarObserver, which fills the featured event views, gives the weeks to the
 * pager adapter and toggles the empty message. Week navigation requests move the pager by one
 * page, and the click listeners reach back into the fragment for the current featured action and
 * its activity.
 */
package com.garberen.android.ui.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.garberen.android.ViewIdResources
import com.garberen.android.model.EventCalendar
import com.garberen.android.ui.events.WeekFragment.WeekNavigationListener
import com.garberen.android.util.ThrottledClickListener
import com.garberen.android.util.TrackedFragment
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class WeeklyEventListFragment : TrackedFragment(), WeekNavigationListener {

    companion object {
        /**
         * The id is stored under the same key that onCreate reads; a fragment built without it
         * fails in onCreate.
         */
        fun newInstance(eventCalendarId: String): WeeklyEventListFragment =
                WeeklyEventListFragment().apply {
                    arguments = Bundle().apply {
                        putString("event_calendar_id", eventCalendarId)
                    }
                }
    }

    override val screenName: String = "Events List"

    private val cache: HashMap<*, *>? = null
    private lateinit var eventCalendarId: String
    private var listener: EventClickListener? = null
    /**
     * Set by the calendar observer and null while there is no featured event, so clicks on the
     * featured view then do nothing.
     */
    private var featuredEventClickAction: (() -> Unit)? = null
    /**
     * This is lazy because eventCalendarId is only assigned in onCreate; building the adapter
     * earlier would throw on the uninitialised property.
     */
    private val weekAdapter: WeekPagerAdapter by lazy {
        WeekPagerAdapter(childFragmentManager, eventCalendarId)
    }

    override fun clearBinding() {
        cache?.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so other fragments of the same activity share
        // the loaded calendar and RSVP map. It is observed with the view lifecycle, so the
        // observer is removed when the view is destroyed.
        ViewModelProviders.of(requireActivity())
                .get(EventsViewModel::class.java)
                .loadEventCalendar(eventCalendarId)
                .observe(viewLifecycleOwner, WeeklyCalendarObserver(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that cannot receive event clicks is rejected, so the listener stays set for the
        // whole time the fragment is attached.
        if (context is EventClickListener) {
            listener = context
        } else {
            throw ClassCastException("$context must implement OnEventClickListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventCalendarId = arguments?.getString("event_calendar_id")
                ?: error("event_calendar_id not passed")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_weekly_event_list, container, false)

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(ViewIdResources.featuredEventView).setOnClickListener(
                FeaturedEventClickListener(500, 500, this)
        )
        // The pager gets the lazily built adapter, which is the same instance the calendar
        // observer later fills with weeks.
        view.findViewById<ViewPager>(ViewIdResources.weeklyEventsWeekViewPager).adapter = weekAdapter
        view.findViewById<ImageButton>(ViewIdResources.featuredEventUpButton).setOnClickListener(
                UpButtonClickListener(500, 500, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearBinding()
    }

    override fun onNextWeek() {
        // This is ignored when there is no view. For example, from page 2 the pager scrolls
        // smoothly to page 3, and ViewPager clamps any request past the last page.
        view?.let { view ->
            view.findViewById<ViewPager>(ViewIdResources.weeklyEventsWeekViewPager)
                    .let {
                        it.setCurrentItem(it.currentItem + 1, true)
                    }
        }
    }

    override fun onPreviousWeek() {
        // Mirrors onNextWeek: on page 0 the request for page -1 is clamped by ViewPager, so the
        // pager stays on the first page.
        view?.let { view ->
            view.findViewById<ViewPager>(ViewIdResources.weeklyEventsWeekViewPager)
                    .let {
                        it.setCurrentItem(it.currentItem - 1, true)
                    }
        }
    }

    private class FeaturedEventClickListener(private val debounceMs: Long,
                                             intervalMillis: Long,
                                             private val fragment: WeeklyEventListFragment) :
            ThrottledClickListener(intervalMillis) {
        override fun onThrottledClick(v: View) {
            fragment.featuredEventClickAction?.invoke()
        }
    }

    private class UpButtonClickListener(private val debounceMs: Long,
                                        intervalMillis: Long,
                                        private val fragment: WeeklyEventListFragment) :
            ThrottledClickListener(intervalMillis) {
        override fun onThrottledClick(v: View) {
            // Serves as back navigation for the up button; nothing happens once the fragment has
            // no activity.
            fragment.activity?.onBackPressed()
        }
    }

    private class WeeklyCalendarObserver(private val fragment: WeeklyEventListFragment) :
            Observer<EventCalendar?> {
        override fun onChanged(calendar: EventCalendar?) {
            // The RSVP source emits before any calendar has loaded, which delivers null here; that
            // value is skipped, and updates that arrive while there is no view are dropped.
            if (calendar == null) return
            fragment.view?.let { view ->
                if (!calendar.weeklyView) {
                    error("EventCalendar is not a weeklyView calendar")
                }
                calendar.featuredEvent.let { featuredEvent ->
                    if (featuredEvent == null) {
                        view.findViewById<View>(ViewIdResources.featuredEventView).visibility = View.GONE
                        fragment.featuredEventClickAction = null
                    } else {
                        view.findViewById<View>(ViewIdResources.featuredEventView).visibility = View.VISIBLE
                        view.findViewById<TextView>(ViewIdResources.featuredEventNameText).text = featuredEvent.name
                        view.findViewById<TextView>(ViewIdResources.featuredEventTimeLocationText).text =
                                featuredEvent.timeAndLocation
                        view.findViewById<ImageView>(ViewIdResources.featuredEventImage).loadImage(featuredEvent.imageUrl)
                        // The lambda captures this featured event, so a later calendar update
                        // replaces it with the new one.
                        fragment.featuredEventClickAction = {
                            fragment.listener?.onEventClick(featuredEvent)
                        }
                    }
                }

                fragment.weekAdapter.setWeeks(calendar.weeks)

                // The full event list, not the weeks, decides whether the empty message is shown.
                view.findViewById<TextView>(ViewIdResources.weeklyEventsListEmpty).visibility =
                        if (calendar.events.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
