/*
 * Shows the details of one event and wires its back, RSVP, cancel and add-to-calendar buttons.
 * newInstance stores a calendar id and an event id as arguments, and onCreate reads them back.
 * onActivityCreated then loads that event from the activity-scoped EventsViewModel, binds the
 * views, and replaces the three action lambdas on every non-null emission. The button listeners
 * from onViewCreated reach those lambdas through this fragment when clicked, so taps before the
 * first event arrives do nothing. An RSVP goes to the view model directly, through a guest options
 * sheet first, or to the activity's payment form for paid Mindbody events.
 */
package com.garberen.android.ui.events

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.ViewIdResources
import com.garberen.android.analytics.MDTracker
import com.garberen.android.model.Event
import com.garberen.android.model.GuestOption
import com.garberen.android.ui.views.MindbodyLogoView
import com.garberen.android.util.TrackedFragment
import com.garberen.android.util.loadImage
import com.garberen.android.util.setTextOrHide
import com.garberen.bakerblock.R

class EventDetailsFragment : TrackedFragment() {
    override val screenName: String = "Event Details"

    /**
     * Each lambda is null until the first non-null event is observed, and is rebuilt on every
     * later emission, capturing that event. The click listener classes invoke whichever lambda is
     * current at click time.
     */
    internal var rsvpAction: (() -> Unit)? = null
    internal var cancelAction: (() -> Unit)? = null
    internal var addToCalendarAction: (() -> Unit)? = null

    /**
     * Both ids are assigned in onCreate only when arguments exist. Without arguments they stay
     * unset, and reading them in onActivityCreated throws.
     */
    private lateinit var eventCalendarId: String
    private lateinit var eventId: String

    /**
     * The dialog is built on its first show and needs an attached context. Its positive button
     * calls whatever cancelAction is current at that moment, so a newer event emission changes
     * which event gets cancelled.
     */
    internal val confirmCancelDialog: MaterialDialog by lazy {
        MaterialDialog.Builder(requireContext())
            .content(R.string.events_dialog_content_confirm_cancel)
            .positiveText(R.string.yes)
            .negativeText(R.string.no)
            .onPositive { _, _ -> cancelAction?.invoke() }
            .build()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so this screen shares one EventsViewModel
        // instance with EventsListFragment.
        val viewModel = ViewModelProviders.of(requireActivity()).get(EventsViewModel::class.java)

        // Any success signal shows the dialog once per emission while this fragment's view is at
        // least started; tied to the view, so a view recreated from the back stack adds no second
        // observer.
        viewModel.successSignal.observe(viewLifecycleOwner, Observer {
            MaterialDialog
                .Builder(requireContext())
                .title(R.string.events_dialog_rsvp_success_title)
                .content(R.string.events_dialog_rsvp_success_content)
                .positiveText(android.R.string.ok)
                .show()
        })

        // A null emission is skipped, which leaves the previously bound views and actions in
        // place.
        viewModel.loadEvent(
            eventId = eventId,
            eventCalendarId = eventCalendarId
        ).observe(viewLifecycleOwner, Observer { event ->
            if (event == null) return@Observer

            bindEventViews(event)

            // The view check makes a tap do nothing once the view is gone, so no child transaction
            // starts.
            rsvpAction = {
                if (view != null) {
                    // When there are no guest options, the RSVP goes through at once with a null
                    // guest.
                    if (event.guestOptions == null) {
                        rsvpWithGuests(viewModel, event, null)
                    } else {
                        val dialog = GuestOptionsSheet.newInstance()

                        childFragmentManager.beginTransaction().apply {
                            add(dialog, "guest_options_dialog")
                            // The sheet is filled only after the add transaction has run. Picking
                            // an option makes the RSVP first and then dismisses the sheet.
                            runOnCommit {
                                dialog.showGuestOptions(event.guestOptions) { guestOption ->
                                    rsvpWithGuests(viewModel, event, guestOption)
                                    dialog.dismiss()
                                }
                            }
                            commit()
                        }
                    }
                }
            }

            cancelAction = {
                viewModel.cancelRsvp(event)
            }

            addToCalendarAction = {
                addToCalendar(event)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The double-bang operators throw if either key is missing. The keys must match the ones
        // written by newInstance.
        arguments?.let {
            eventCalendarId = it.getString("event_calendar_id")!!
            eventId = it.getString("event_id")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_event_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All four listeners get 500 ms and this fragment. They read the fragment's fields at
        // click time, not when they are created.
        view.findViewById<ImageView>(ViewIdResources.eventDetailsBackButton)
            .setOnClickListener(
                BackButtonClickListener(
                    throttleMillis = 500L,
                    fragment = this
                )
            )

        view.findViewById<Button>(ViewIdResources.eventDetailsRsvpButton).setOnClickListener(
            RsvpButtonClickListener(
                throttleMillis = 500L,
                fragment = this
            )
        )

        view.findViewById<Button>(ViewIdResources.eventDetailsCancelButton).setOnClickListener(
            CancelButtonClickListener(
                throttleMillis = 500L,
                fragment = this
            )
        )

        view.findViewById<Button>(ViewIdResources.eventDetailsAddToCalendarButton)
            .setOnClickListener(
                AddToCalendarClickListener(
                    throttleMillis = 500L,
                    fragment = this
                )
            )
    }

    private fun bindEventViews(event: Event) {
        // This returns without binding anything if the fragment currently has no view.
        val root = view ?: return

        root.findViewById<ImageView>(ViewIdResources.eventDetailsImage).loadImage(event.imageUrl)
        root.findViewById<TextView>(ViewIdResources.eventDetailsName).text = event.name

        root.findViewById<TextView>(ViewIdResources.eventDetailsSpotsLeft)
            .setTextOrHide(event.spotsLeftText)

        // The RSVP and cancel groups are exclusive. For example, reserved = true shows the cancel
        // group and hides the RSVP group, and false does the reverse.
        root.findViewById<Group>(ViewIdResources.eventDetailsRsvpGroup).visibility =
            if (!event.reserved) View.VISIBLE else View.GONE
        root.findViewById<Group>(ViewIdResources.eventDetailsCancelGroup).visibility =
            if (event.reserved) View.VISIBLE else View.GONE

        root.findViewById<TextView>(ViewIdResources.eventDetailsDateDisplay).text =
            event.dateDisplay
        root.findViewById<TextView>(ViewIdResources.eventDetailsTimeDisplay).text =
            event.timeDisplay

        root.findViewById<TextView>(ViewIdResources.eventDetailsLocation)
            .setTextOrHide(event.location)

        // The formatted string is built only for a non-null instructor. Otherwise null is passed
        // to setTextOrHide.
        val instructor = if (event.instructor != null) {
            getString(R.string.events_instructor, event.instructor)
        } else {
            null
        }

        root.findViewById<TextView>(ViewIdResources.eventDetailsInstructor)
            .setTextOrHide(instructor)

        root.findViewById<Group>(ViewIdResources.eventDetailsPaymentRequiredGroup).visibility =
            if (event.requiresPayment) View.VISIBLE else View.GONE

        root.findViewById<TextView>(ViewIdResources.eventDetailsDescriptionText).text =
            event.description
        root.findViewById<TextView>(ViewIdResources.eventDetailsContactDescriptionText)
            .setTextOrHide(event.contactDescription)

        root.findViewById<MindbodyLogoView>(ViewIdResources.eventDetailsMindbodyLogo).visibility =
            if (event.isMindbody) View.VISIBLE else View.GONE
    }

    /**
     * In the payment path, guestOption is forwarded as paymentInfo. The cast means the host
     * activity must be an EventsActivity.
     */
    private fun rsvpWithGuests(viewModel: EventsViewModel, event: Event, guestOption: GuestOption?) {
        // Paid Mindbody events go through the payment form instead of a direct RSVP
        if (event.isMindbody && event.isPaymentEnabled) {
            (requireActivity() as EventsActivity).showPaymentForm(
                event = event,
                paymentInfo = guestOption
            )
        } else {
            viewModel.rsvpEvent(event = event, guest = guestOption)
        }
    }

    private fun addToCalendar(event: Event) {
        // ACTION_EDIT with the calendar event item type asks a calendar app to open a prefilled
        // event. The start and end values go in as begin and end millis, and the event is never
        // marked all-day.
        val intent = Intent(Intent.ACTION_EDIT)
            .apply {
                type = "vnd.android.cursor.item/event"
                putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
                putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDate.time)
                putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDate.time)
                putExtra(CalendarContract.Events.TITLE, event.name)
                putExtra(CalendarContract.Events.DESCRIPTION, event.description)
                putExtra(CalendarContract.Events.EVENT_LOCATION, event.location)
            }

        ContextCompat.startActivity(requireContext(), intent, null)

        // Tracking runs after the launch request, so it records the request rather than a saved
        // calendar entry.
        MDTracker.trackEventAddedToCalendar(event)
    }

    companion object {
        /**
         * The argument keys written here are the ones onCreate reads back.
         */
        fun newInstance(eventCalendarId: String, eventId: String): EventDetailsFragment {
            val fragment = EventDetailsFragment()
            fragment.arguments = Bundle().apply {
                putString("event_calendar_id", eventCalendarId)
                putString("event_id", eventId)
            }
            return fragment
        }
    }
}
