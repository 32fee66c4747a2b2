/*
 * Shows one week of an event calendar as a list, with header chevrons for moving to the previous
 * or next week. onCreate reads the newInstance arguments and onViewCreated sets up the chevrons.
 * onActivityCreated observes the activity-scoped EventsViewModel, and WeekEventsObserver then
 * fills the header and list. Event taps go to the host activity and chevron taps to the parent
 * fragment; both listeners are wired in onAttach and cleared in onDetach.
 */
package com.garberen.android.ui.events

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.util.ThrottledClickListener
import com.garberen.bakerblock.R

class WeekFragment: Fragment() {
    private lateinit var eventCalendarId: String
    internal lateinit var weekId: String
    /**
     * Created with the fragment, before onAttach. The lambda reads eventClickListener at tap time,
     * so taps after onDetach are dropped.
     */
    internal val adapter = EventsAdapter { eventClickListener?.onEventClick(it) }
    private var isFirstWeek = false
    private var isLastWeek = false
    private var eventClickListener: EventClickListener? = null
    /**
     * WeekPreviousClickListener reads this to send previous-week taps to the parent fragment.
     */
    internal var navigationListener: WeekNavigationListener? = null

    companion object Factory {
        fun newInstance(eventCalendarId: String, weekId: String, isFirstWeek: Boolean, isLastWeek: Boolean): WeekFragment {
            val fragment = WeekFragment()
            val args = Bundle()
            args.putString("EVENT_CALENDAR_ID", eventCalendarId)
            args.putString("WEEK_ID", weekId)
            args.putBoolean("IS_FIRST_WEEK", isFirstWeek)
            args.putBoolean("IS_LAST_WEEK", isLastWeek)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        eventCalendarId = arguments?.getString("EVENT_CALENDAR_ID") ?: throw IllegalStateException("EVENT_CALENDAR_ID not passed")
        weekId = arguments?.getString("WEEK_ID") ?: throw IllegalStateException("WEEK_ID not passed")
        // Bundle.getBoolean returns false for a missing key, so these two lines throw only when
        // there are no arguments at all.
        isFirstWeek = arguments?.getBoolean("IS_FIRST_WEEK") ?: throw IllegalStateException("IS_FIRST_WEEK not passed")
        isLastWeek = arguments?.getBoolean("IS_LAST_WEEK") ?: throw IllegalStateException("IS_LAST_WEEK not passed")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_week, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.weekEventsRecycler).adapter = adapter
        view.findViewById<ImageButton>(R.id.weekChevronLeft).also {
            // isInvisible keeps the chevron's space, so the header layout does not shift on the
            // first or last week; the hidden chevrons also get no click listener.
            it.isInvisible = isFirstWeek
            view.findViewById<View>(R.id.weekChevronLeftLabel).isInvisible = isFirstWeek

            if (!isFirstWeek) {
                it.setOnClickListener(WeekPreviousClickListener(500L, 500L, this))
            }
        }
        view.findViewById<ImageButton>(R.id.weekChevronRight).also {
            it.isInvisible = isLastWeek
            view.findViewById<View>(R.id.weekChevronRightLabel).isInvisible = isLastWeek

            if (!isLastWeek) {
                it.setOnClickListener(object : ThrottledClickListener(500L) {
                    override fun onThrottledClick(view: View) {
                        navigationListener?.onNextWeek()
                    }
                })
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val viewModel = ViewModelProviders.of(requireActivity()).get(EventsViewModel::class.java)
        // The ViewModel is scoped to the activity, so every week page shares it. The observer is
        // tied to the fragment's own lifecycle rather than its view's, so WeekEventsObserver can
        // run without a view and checks for one.
        viewModel.loadEventCalendar(eventCalendarId).observe(this, WeekEventsObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement EventClickListener and the parent fragment must
        // implement WeekNavigationListener; if either is missing, attaching throws
        // ClassCastException.
        if (context !is EventClickListener) {
            throw ClassCastException("$context must implement OnEventClickListener")
        }

        eventClickListener = context

        val parent = parentFragment
        if (parent !is WeekNavigationListener) {
            throw ClassCastException("Parent fragment must implement OnWeekHeaderInteractionListener")
        }

        navigationListener = parent
    }

    override fun onDetach() {
        eventClickListener = null
        navigationListener = null
        super.onDetach()
    }

    interface WeekNavigationListener {
        fun onNextWeek()
        fun onPreviousWeek()
    }
}
