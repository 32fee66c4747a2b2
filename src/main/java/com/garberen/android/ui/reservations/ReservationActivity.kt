/*
 * Shows a reservable space's bookings in a week calendar and lets the user book an hour range by
 * tapping an empty slot. The space comes from the launching intent, and its reservations are
 * fetched first. Only when they arrive is the week view inflated and wired to this activity as
 * month loader, click listener and date/time interpreter. A tapped range is checked against
 * opening hours, the length limit, the current time and same-day bookings. A valid range either
 * goes straight to the reservation request or, for paid spaces, through a payment sheet whose
 * chosen option is passed on.
 */
package com.garberen.android.ui.reservations

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.alamkanak.weekview.DateTimeInterpreter
import com.alamkanak.weekview.MonthLoader
import com.alamkanak.weekview.WeekView
import com.alamkanak.weekview.WeekViewEvent
import com.google.android.material.snackbar.Snackbar
import com.garberen.android.Application
import com.garberen.android.api.reservation.CreateReservationRequest
import com.garberen.android.api.reservation.ReservableSpaceReservationsRequest
import com.garberen.android.model.PurchaseOption
import com.garberen.android.model.ReservableSpace
import com.garberen.android.model.Reservation
import com.garberen.android.payment.PurchaseOptionsArguments
import com.garberen.android.payment.PurchaseOptionsFragment
import com.garberen.android.preferences.HelpPreferences
import com.garberen.android.ui.views.TimeRangePickerDialog
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.activity_reservation.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReservationActivity : AppCompatActivity(), MonthLoader.MonthChangeListener, WeekView.EmptyViewClickListener,
    WeekView.EventClickListener, DateTimeInterpreter {

    /**
     * Set from the intent extra in onCreate; every later callback reads it.
     */
    private lateinit var reservableSpace: ReservableSpace

    /**
     * Captured once at creation and used as the current-month cutoff in onMonthChange, so it does
     * not advance while the screen stays open.
     */
    private val calendar = Calendar.getInstance()
    /**
     * Empty until the fetch in onCreate returns; both the calendar events and the validation
     * checks read this list.
     */
    private var reservations: List<Reservation> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }

        // Without the extra, the activity finishes and onCreate returns early; return finish()
        // compiles because finish returns Unit.
        val spaceExtra = intent.extras?.getSerializable(EXTRA_RESERVABLE_SPACE) ?: return finish()
        reservableSpace = spaceExtra as ReservableSpace
        title = reservableSpace.name

        // The week view is built only inside this callback, so the calendar stays absent until
        // reservations load.
        ReservableSpaceReservationsRequest.fetchReservations(reservableSpace, parentLayout) { reservations ->
            this.reservations = reservations
            configureWeekView()
        }

        // A payment sheet restored from saved state would lack its onPurchaseOptionSelected
        // handler, which only showPaymentFragment assigns, so the sheet is removed instead of
        // reused.
        val payFragment = supportFragmentManager.findFragmentByTag(FRAG_TAG_RESERVATION_PAYMENT) as? PurchaseOptionsFragment
        if (payFragment != null) {
            supportFragmentManager.beginTransaction().also {
                it.remove(payFragment)
                it.commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        Application.sendScreenView("Reservable Spaces Calendar")
    }

    override fun onEmptyViewClicked(selectedTime: Calendar) {
        val hour = selectedTime.get(Calendar.HOUR_OF_DAY)
        // Hours from openingHour through closingHour inclusive are accepted. With opening 8 and
        // closing 20, a tap at 20 passes and a tap at 21 is rejected.
        if (hour < reservableSpace.openingHour || hour >= reservableSpace.closingHour + 1) {
            val message = buildString { append(reservableSpace.name).append(" is closed at this hour.") }
            return Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }

        // Uses the platform fragment manager. Any earlier dialog tagged "dialog" is removed first,
        // so only one picker is shown.
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) ft.remove(prev)
        ft.addToBackStack(null)

        val frag = TimeRangePickerDialog.newInstance(
            hour, hour + 1, reservableSpace.openingHour, reservableSpace.closingHour + 1
        )
        frag.setPositiveButtonText("Reserve")
        // The dialog stays open on an invalid range so that the user can adjust it; it is
        // dismissed only after validation passes.
        frag.setOnTimeRangeSetListener { startHour, endHour ->
            val reservation = Reservation.create(reservableSpace, selectedTime, startHour, endHour)
            if (isValidReservation(reservation)) {
                frag.dismiss()
                reserve(reservation)
            }
        }
        frag.show(ft, "dialog")
    }

    /**
     * newMonth counts from 1 while Calendar.MONTH counts from 0, hence the minus one. With
     * calendar at month index 2 in the same year, newMonth 2 gives 1 < 2 and returns no events.
     */
    override fun onMonthChange(newYear: Int, newMonth: Int): MutableList<WeekViewEvent> {
        // Months before the current one are not shown
        if (newYear < calendar.get(Calendar.YEAR) ||
            (newYear == calendar.get(Calendar.YEAR) && newMonth - 1 < calendar.get(Calendar.MONTH))
        ) return mutableListOf()

        val otherColor = ContextCompat.getColor(this, R.color.event_gray_background)
        val myColor = ContextCompat.getColor(this, R.color.colorHeader)

        // Each reservation whose start year and end month match becomes one event, coloured by
        // whether the current user owns it.
        return mutableListOf<WeekViewEvent>().also { events ->
            reservations.forEach {
                val sameYear = it.startsAt.get(Calendar.YEAR) == newYear
                val sameMonth = it.endsAt.get(Calendar.MONTH) == newMonth - 1
                if (!sameYear || !sameMonth) return@forEach

                // Every event gets id 0 and a title built from lower-cased h:mma times, so a start
                // at 9:30 AM reads 9:30am.
                WeekViewEvent(0, "", it.startsAt, it.endsAt).also { event ->
                    @SuppressLint("SimpleDateFormat")
                    val simpleDateFormat = SimpleDateFormat("h:mma", Locale.US)

                    val start = simpleDateFormat.format(it.startsAt.time).toLowerCase()
                    val end = simpleDateFormat.format(it.endsAt.time).toLowerCase()
                    val text = getString(R.string.formatted_reservation_event_title, start, end)

                    event.setName(text)
                    if (it.userId == Application.getInstance().currentUser.id) {
                        event.setColor(myColor)
                    } else {
                        event.setColor(otherColor)
                    }
                    events.add(event)
                }
            }
        }
    }

    override fun interpretDate(date: Calendar): String {
        @SuppressLint("SimpleDateFormat")
        val dateFormat = SimpleDateFormat("E M/d", Locale.US)
        return dateFormat.format(date.time)
    }

    /**
     * Shows a 12-hour clock without AM/PM: 0 becomes 12:00, 9 becomes 09:00 and 13 becomes 01:00.
     */
    override fun interpretTime(hour: Int): String {
        val displayHour = when (val hourOfHalfDay = hour % 12) {
            0 -> 12
            else -> hourOfHalfDay
        }

        return String.format(Locale.US, "%02d:00", displayHour)
    }

    override fun onEventClick(event: WeekViewEvent, eventRect: RectF) {}

    /**
     * Resolved lazily because the activity's resources are unavailable while fields initialise;
     * the first read happens in configureWeekView.
     */
    private val todayHeaderColor by lazy {
        ContextCompat.getColor(this, R.color.colorHeader)
    }

    /**
     * Every rule is checked without stopping at the first failure, so one attempt can show several
     * toasts. The result is true only if no rule fails.
     */
    private fun isValidReservation(reservation: Reservation): Boolean {
        val start = reservation.startsAt
        val end = reservation.endsAt

        val startHour = reservation.startHour!!
        val endHour = reservation.endHour!!
        // Length is in whole hours: 9 to 12 gives 3, which fails when maxReservationLength is 2. A
        // null limit skips the length check.
        val length = endHour - startHour

        var valid = true

        if (end.timeInMillis < start.timeInMillis) {
            valid = false
            Toast.makeText(this, "end time is before start time", Toast.LENGTH_SHORT).show()
        }

        val limit = reservableSpace.maxReservationLength
        if (limit != null && length > limit) {
            valid = false
            Toast.makeText(this, "reservation too long", Toast.LENGTH_SHORT).show()
        }

        if (Calendar.getInstance() > start) {
            valid = false
            Toast.makeText(this, "start time is in the past", Toast.LENGTH_SHORT).show()
        }

        // Only reservations that start on the same calendar day are compared.
        for (other in reservations) {
            val sameYear = other.startsAt.get(Calendar.YEAR) == start.get(Calendar.YEAR)
            val sameMonth = other.startsAt.get(Calendar.MONTH) == start.get(Calendar.MONTH)
            val sameDay = other.startsAt.get(Calendar.DAY_OF_MONTH) == start.get(Calendar.DAY_OF_MONTH)
            if (sameYear && sameMonth && sameDay) {
                // Another booking by the same user on that day fails validation and skips the
                // overlap test for that entry.
                if (other.userId == reservation.userId) {
                    Toast.makeText(this, "you can't create more than one a day", Toast.LENGTH_SHORT).show()
                    valid = false
                    continue
                }

                val otherStartHour = other.startHour!!
                val otherEndHour = other.endHour!!
                // Ranges that only touch do not overlap. Against 10 to 12, a new 12 to 14 passes
                // because both of its hours are at or after 12, while 11 to 13 fails.
                val overlap = !(startHour <= otherStartHour && endHour <= otherStartHour || startHour >= otherEndHour && endHour >= otherEndHour)
                if (overlap) {
                    Toast.makeText(this, "you cannot overlap other reservations", Toast.LENGTH_SHORT).show()
                    valid = false
                }
            }
        }

        return valid
    }

    /**
     * Inflates the week view into parentLayout and makes this activity its data and click source.
     * It then scrolls to the opening hour and may show the first-time help.
     */
    private fun configureWeekView() {
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.week_view_layout, parentLayout, true)
        val weekView: WeekView = parentLayout.findViewById(R.id.week_view)

        weekView.setMonthChangeListener(this)
        weekView.setOnEventClickListener(this)
        weekView.setEmptyViewClickListener(this)
        weekView.setDateTimeInterpreter(this)
        weekView.setXScrollingSpeed(0.7f)
        weekView.goToHour(reservableSpace.openingHour.toDouble())
        weekView.setTodayHeaderTextColor(todayHeaderColor)

        showFirstTimeHelp()
    }

    private fun showFirstTimeHelp() {
        val key = "ReservationActivity"
        if (HelpPreferences.isHelpShown(key)) return
        // The flag is saved before showing, so the help appears at most once even if it is never
        // acknowledged.
        HelpPreferences.setHelpShown(key)

        // The indefinite snackbar stays until the user taps OK, whose empty action only dismisses
        // it.
        Snackbar.make(parentLayout, R.string.reservation_first_time_help, Snackbar.LENGTH_INDEFINITE)
            .setAction(android.R.string.ok) { }
            .show()
    }

    /**
     * Only spaces that are both paid and payment-enabled use the payment sheet; others are booked
     * directly with a null option.
     */
    private fun reserve(reservation: Reservation) {
        if (reservableSpace.isPaid && reservableSpace.isPaymentEnabled) {
            showPaymentFragment(reservation)
            return
        }

        chargeReservation(reservation, null)
    }

    private fun showPaymentFragment(reservation: Reservation) {
        @SuppressLint("SimpleDateFormat")
        val termsFormat = SimpleDateFormat("EEEE MMM d")
        @SuppressLint("SimpleDateFormat")
        val timeFormat = SimpleDateFormat("h:mma")

        // Reads as full weekday, short month and day, then the start and end times, formatted in
        // the device's default locale.
        val termsString = termsFormat.format(reservation.startsAt.time) + ", " +
                timeFormat.format(reservation.startsAt.time) + " - " +
                timeFormat.format(reservation.endsAt.time)

        val guide = PurchaseOptionsArguments(
            reservableSpace.purchaseOptions, "Reservation Payment",
            R.string.purchase_options_price_display_reservation,
            reservableSpace.name,
            termsString,
            null,
            reservableSpace.paymentDescription,
            R.string.bs_payment_button_reserve
        )

        val fragment = PurchaseOptionsFragment.newInstance(guide)
        fragment.onPurchaseOptionSelected = { option -> chargeReservation(reservation, option) }

        val ft = supportFragmentManager.beginTransaction()
        // The sheet is added over parentLayout on the back stack, so Back removes it and returns
        // to the calendar.
        ft.add(R.id.parentLayout, fragment, FRAG_TAG_RESERVATION_PAYMENT)
        ft.addToBackStack("reservation_payment")
        ft.commit()
    }

    /**
     * Success finishes the activity. On failure, the four callback arguments are ignored and only
     * the payment sheet's spinner is stopped, which does nothing when no sheet is showing.
     */
    private fun chargeReservation(reservation: Reservation, option: PurchaseOption?) {
        CreateReservationRequest.createReservation(reservation, option, { finish() }, { _, _, _, _ ->
            (supportFragmentManager.findFragmentByTag(FRAG_TAG_RESERVATION_PAYMENT) as? PurchaseOptionsFragment)
                ?.hideLoading()
        })
    }

    companion object {
        private const val EXTRA_RESERVABLE_SPACE = "extra_reservable_space"

        private const val FRAG_TAG_RESERVATION_PAYMENT = "FRAG_TAG_RESERVATION_PAYMENT"

        /**
         * onCreate finishes at once without this extra, and it reads the space back with
         * getSerializable.
         */
        fun createIntent(context: Context, reservableSpace: ReservableSpace): Intent {
            val intent = Intent(context, ReservationActivity::class.java)
            intent.putExtra(EXTRA_RESERVABLE_SPACE, reservableSpace)
            return intent
        }
    }
}
