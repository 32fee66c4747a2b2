/*
 * Hosts the events screens for one calendar in a single content container. onCreate reads the
 * calendar id and an optional event id from the intent extras and then attaches observers to the
 * view model. The load observer chooses the first screen. Clicks, the payment form and the view
 * model's refresh, error and loading signals then replace, remove or update fragments in that
 * container. Each screen goes on the back stack, and back navigation is handled with that stack in
 * mind.
 */
package com.garberen.android.ui.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.garberen.android.model.Event
import com.garberen.android.model.GuestOption
import com.garberen.android.model.feed.EventMessagable
import com.garberen.android.payment.PurchaseOptionsArguments
import com.garberen.android.payment.PurchaseOptionsFragment
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.CrashReporter
import com.garberen.bakerblock.R

/**
 * These tags are internal so that the observers in this package can find the payment form and the
 * list fragments.
 */
internal const val PURCHASE_FORM_FRAG_TAG = "FRAG_TAG_EVENT_PAYMENT"
internal const val EVENTS_LIST_FRAG_TAG = "FRAG_TAG_EVENTS_LIST"
internal const val WEEKLY_EVENTS_LIST_FRAG_TAG = "FRAG_TAG_WEEKLY_EVENTS_LIST"
private const val EVENT_DETAILS_FRAG_TAG = "FRAG_TAG_EVENT_DETAILS"
private const val EVENT_PAYMENT_REQUIRED_FRAG_TAG = "FRAG_TAG_EVENT_PAYMENT_REQUIRED"
/**
 * Intent extra keys; createIntent and createMessagableIntent write them, and onCreate reads them.
 */
private const val MD_EVENT_CALENDAR_ID = "md.extras.event_calendar_id"
private const val MD_EVENT_ID = "md.extras.event_id"

class EventsActivity : TrackedActivity(), EventClickListener {

  override val screenName = ""

  private val viewModel by lazy {
    ViewModelProviders.of(this).get(EventsViewModel::class.java)
  }

  /**
   * Screen tracking is turned off here, which leaves screenName empty and unused.
   */
  override fun shouldTrackScreen() = false

  /**
   * Set in onCreate before any observer is attached, so showEvent can build detail screens from
   * it.
   */
  private lateinit var eventCalendarId: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_events)

    // get calendar id from intent
    val calendarId = (intent?.extras?.get(MD_EVENT_CALENDAR_ID) as? String) ?: run {
      // If the extra is missing or is not a String, the activity reports it, finishes and returns
      // before observing anything, so eventCalendarId is never read.
      CrashReporter.captureMessage("${EventsActivity::class.java.simpleName} started with invalid or missing extra $MD_EVENT_CALENDAR_ID")
      finish()
      return
    }
    eventCalendarId = calendarId

    // This id is optional; when it is present, the load observer opens that event instead of a
    // list.
    val eventId = intent?.extras?.getString(MD_EVENT_ID)

    observeViewModel(calendarId, eventId)
  }

  private fun observeViewModel(calendarId: String, eventId: String?) {
    viewModel.loading.observe(this, LoadingObserver(this))
    viewModel.errorMessage.observe(this, ErrorMessageObserver(this))
    viewModel.refreshSignal.observe(this, DismissPaymentObserver(this))
    // The calendar load is observed last, after the loading, error and refresh observers are
    // already attached.
    viewModel.loadEventCalendar(calendarId).observe(this, EventsLoadObserver(this, eventId, calendarId))
  }

  override fun onEventClick(event: Event) {
    showEvent(event)
  }

  private fun showEvent(event: Event) {
    // A paid event with a nonmember message shows that message in a web view; every other event,
    // including a paid event with an empty message, opens its details.
    if (event.requiresPayment && !event.nonmemberMessage.isNullOrEmpty()) {
      // show non-member message
      val fragment = WebViewFragment.newInstance(event.nonmemberMessage, "Event Payment Required Nonmember")
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(R.id.eventsContent, fragment, EVENT_PAYMENT_REQUIRED_FRAG_TAG)
      transaction.addToBackStack("event_payment_required")
      transaction.commit()

    } else {
      // show details screen
      val fragment = EventDetailsFragment.newInstance(eventCalendarId, event.id)
      val transaction = supportFragmentManager.beginTransaction()
      transaction.replace(R.id.eventsContent, fragment, EVENT_DETAILS_FRAG_TAG)
      transaction.addToBackStack("event_details")
      transaction.commit()
    }
  }

  override fun onBackPressed() {
    // Back first moves back within the nonmember web page when that page has history.
    val fragment = supportFragmentManager.findFragmentByTag(EVENT_PAYMENT_REQUIRED_FRAG_TAG) as? WebViewFragment
    if (fragment != null && fragment.canGoBack()) {
      fragment.goBack()
    } else if (supportFragmentManager.backStackEntryCount == 1) {
      finish()
    } else {
      super.onBackPressed()
    }
  }

  /**
   * The RSVP with the chosen purchase option goes to the view model. DismissPaymentObserver or
   * ErrorMessageObserver then reacts to the outcome.
   */
  fun showPaymentForm(event: Event, paymentInfo: GuestOption?) {
    // With no instructor, the label is null.
    val instructorWithLabel = event.instructor?.let { getString(R.string.events_instructor, it) }
    val paymentArgs = PurchaseOptionsArguments(
        event.purchaseOptions,
        "Event Payment",
        R.string.purchase_options_price_display_event,
        event.name,
        event.time,
        instructorWithLabel,
        event.paymentMethod,
        R.string.bs_payment_button_rsvp
    )
    val paymentForm = PurchaseOptionsFragment.newInstance(paymentArgs)
    paymentForm.onPurchaseOptionSelected = { paymentOption ->
      viewModel.rsvpEvent(event, paymentInfo, paymentOption)
    }

    val transaction = supportFragmentManager.beginTransaction()
    transaction.replace(R.id.eventsContent, paymentForm, PURCHASE_FORM_FRAG_TAG)
    transaction.addToBackStack("event_payment")
    transaction.commit()
  }

  companion object {

    fun createIntent(context: Context, eventCalendarId: String): Intent {
      val intent = Intent(context, EventsActivity::class.java)
      intent.putExtra(MD_EVENT_CALENDAR_ID, eventCalendarId)
      return intent
    }

    fun createMessagableIntent(context: Context, eventMessagable: EventMessagable): Intent =
        Intent(context, EventsActivity::class.java)
            .putExtra(MD_EVENT_CALENDAR_ID, eventMessagable.calendarId)
            .putExtra(MD_EVENT_ID, eventMessagable.messagableId)

    /**
     * Lets EventsLoadObserver reach the private showEvent.
     */
    fun openEvent(eventsActivity: EventsActivity, event: Event) {
      eventsActivity.showEvent(event)
    }
  }
}
