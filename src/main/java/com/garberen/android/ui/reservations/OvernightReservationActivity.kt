/*
 * Lets the user choose the nights of an overnight stay in one reservable space and then books
 * them, either directly or through a payment fragment first. onCreate reads the space from the
 * intent extras, builds both date pickers and starts loading the space's reservations. The load
 * callback stores them and rebuilds the pickers, so reserved days can be shown. Picking a start
 * date rebuilds the end picker and limits its checkout days. The chosen nights are submitted as
 * one date per night. startDate and endDate hold the first and last night, are shared with the
 * package's listeners and callbacks, and survive recreation through the saved state.
 */
package com.garberen.android.ui.reservations

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.garberen.android.Application
import com.garberen.android.api.reservation.ReservableSpaceReservationsRequest
import com.garberen.android.api.reservation.ReservationsApi
import com.garberen.android.api.reservation.ReservationsApi.OvernightReservation
import com.garberen.android.api.reservation.ReservationsApi.OvernightReservationRequest
import com.garberen.android.model.PurchaseOption
import com.garberen.android.model.Reservation
import com.garberen.android.model.ReservableSpace
import com.garberen.android.payment.PurchaseOptionsArguments
import com.garberen.android.payment.PurchaseOptionsFragment
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.daysUntilExclusive
import com.garberen.android.util.inclusiveRangeTo
import com.garberen.android.util.isSameDay
import com.garberen.android.util.setItemsVisibility
import com.garberen.bakerblock.R
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import kotlinx.android.synthetic.main.activity_overnight_reservation.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OvernightReservationActivity : TrackedActivity() {

    private lateinit var reservableSpace: ReservableSpace
    private lateinit var startDatePickerDialog: DatePickerDialog
    private lateinit var endDatePickerDialog: DatePickerDialog

    /**
     * Set to true at the end of setupDatePickers; the package's listeners read and reset it
     * through the accessors below.
     */
    private var pickersReady = false
    private var reservations = emptyList<Reservation>()
    /**
     * Set to true once a start date is picked; the package's listeners read and reset it through
     * the accessors.
     */
    private var rangeSelected = false
    /**
     * Null until a start date is picked or restored; submitReservation and showPaymentFragment do
     * nothing while either date is null.
     */
    private var startDate: Calendar? = null
    /**
     * Holds the last night of the stay, not the checkout day; the text shown to the user adds one
     * day back.
     */
    private var endDate: Calendar? = null

    override val screenName: String = "Reservable Spaces Overnight"

    // Accessors for the listeners and callbacks of this package.
    internal fun isRangeSelected() = rangeSelected
    internal fun setRangeSelected(selected: Boolean) { rangeSelected = selected }
    internal fun isPickersReady() = pickersReady
    internal fun setPickersReady(ready: Boolean) { pickersReady = ready }
    internal fun getRangeSelectedReset(): Runnable = rangeSelectedReset
    internal fun getPickersReadyReset(): Runnable = pickersReadyReset
    internal fun getStartDatePickerDialog() = startDatePickerDialog
    internal fun getEndDatePickerDialog() = endDatePickerDialog
    internal fun setReservations(reservations: List<Reservation>) { this.reservations = reservations }

    /**
     * Builds both pickers starting on today; only the start picker is bounded, from today to one
     * year ahead. Reserved days come from reservations, which is empty on the first call.
     */
    internal fun setupDatePickers() {
        val currentDate = Calendar.getInstance()
        val startYear = currentDate.get(Calendar.YEAR)
        val startMonth = currentDate.get(Calendar.MONTH)
        val startDay = currentDate.get(Calendar.DAY_OF_MONTH)

        val oneYearFromNow = Calendar.getInstance().apply { add(Calendar.YEAR, 1) }

        @ColorInt val accentColor = ContextCompat.getColor(this, R.color.colorHeader)

        startDatePickerDialog = DatePickerDialog.newInstance(
                startDateListener, startYear, startMonth, startDay
        ).apply {
            setTitle(this@OvernightReservationActivity.getString(R.string.overnight_reservation_dialog_title_start_date))
            setVersion(DatePickerDialog.Version.VERSION_2)
            isThemeDark = true
            setAccentColor(accentColor)
            minDate = currentDate
            maxDate = oneYearFromNow
        }

        StartDateClickListener(this).run {
            startDateInput.setOnClickListener(this)
            startDateCalendarIcon.setOnClickListener(this)
        }

        endDatePickerDialog = DatePickerDialog.newInstance(
                endDateListener, startYear, startMonth, startDay
        ).apply {
            setTitle(this@OvernightReservationActivity.getString(R.string.overnight_reservation_dialog_title_end_date))
            setVersion(DatePickerDialog.Version.VERSION_2)
            isThemeDark = true
            setAccentColor(accentColor)
        }

        EndDateClickListener(this).run {
            endDateInput.setOnClickListener(this)
            endDateCalendarIcon.setOnClickListener(this)
        }

        // This runs from onCreate with no reservations yet, and again once they have loaded.
        val currentUserId = Application.getInstance().currentUser.id

        // Every reservation's days, whoever made it, are only highlighted on the start picker and
        // remain pickable.
        startDatePickerDialog.highlightedDays = reservations.flatMap {
            it.startsAt daysUntilExclusive it.endsAt
        }.toTypedArray()

        // Only the current user's own reserved days are disabled, on both pickers, so they cannot
        // book over their own stay.
        val ownReservedDays = reservations.filter { it.userId == currentUserId }.flatMap {
            it.startsAt daysUntilExclusive it.endsAt
        }.toTypedArray()

        startDatePickerDialog.disabledDays = ownReservedDays

        endDatePickerDialog.disabledDays = ownReservedDays

        pickersReady = true
    }

    /**
     * Replaces the end picker with a new dialog, so disabled and selectable days from an earlier
     * start choice are not carried over. Unlike setupDatePickers, it uses inclusiveRangeTo to list
     * the user's own reserved days.
     */
    private fun setupEndDatePicker() {
        val currentDate = Calendar.getInstance()
        val startYear = currentDate.get(Calendar.YEAR)
        val startMonth = currentDate.get(Calendar.MONTH)
        val startDay = currentDate.get(Calendar.DAY_OF_MONTH)

        @ColorInt val accentColor = ContextCompat.getColor(this, R.color.colorHeader)

        endDatePickerDialog = DatePickerDialog.newInstance(
                endDateListener, startYear, startMonth, startDay
        ).apply {
            setTitle(this@OvernightReservationActivity.getString(R.string.overnight_reservation_dialog_title_end_date))
            setVersion(DatePickerDialog.Version.VERSION_2)
            isThemeDark = true
            setAccentColor(accentColor)
        }

        EndDateClickListener(this).run {
            endDateInput.setOnClickListener(this)
            endDateCalendarIcon.setOnClickListener(this)
        }

        val currentUserId = Application.getInstance().currentUser.id
        endDatePickerDialog.disabledDays = reservations.filter { it.userId == currentUserId }.flatMap {
            it.startsAt inclusiveRangeTo it.endsAt
        }.toTypedArray()
    }

    private fun updateStartDateText() {
        // Callers set startDate before calling this.
        startDateInput.setText(DATE_FORMAT.format(startDate?.time))
    }

    private fun updateEndDateText() {
        // Adds one day so the checkout day is shown. For example, an endDate of Mar 5 displays Mar
        // 6. The cast needs endDate to be non-null.
        val inclusiveDate = endDate?.clone() as Calendar
        inclusiveDate.add(Calendar.DAY_OF_YEAR, 1)
        endDateInput.setText(DATE_FORMAT.format(inclusiveDate.time))
    }

    private val pickersReadyReset = PickersReadyResetRunnable(this)

    private val rangeSelectedReset = RangeSelectedResetRunnable(this)

    private val startDateListener = StartDateSetListener(this)

    private val endDateListener = EndDateSetListener(this)

    /**
     * The end picker is rebuilt first so that the settings applied below go onto the new dialog.
     * The stay then defaults to one night: endDate equals startDate, and the checkout shown is the
     * next day.
     */
    internal fun onStartDateSelected(startDate: Calendar) {
        setupEndDatePicker()

        this.startDate = startDate
        updateStartDateText()
        endDate = startDate.clone() as Calendar
        updateEndDateText()

        // The earliest possible checkout day; the end picker opens on it.
        val nextDate = startDate.clone() as Calendar
        nextDate.add(Calendar.DAY_OF_MONTH, 1)

        endDatePickerDialog.apply {
            initialize(
                    endDateListener,
                    nextDate.get(Calendar.YEAR),
                    nextDate.get(Calendar.MONTH),
                    nextDate.get(Calendar.DAY_OF_MONTH)
            )

            // Replaces the disabled days set by setupEndDatePicker with just the start day.
            disabledDays = listOf(startDate).toTypedArray<Calendar>()

            // Checkout may run up to the maximum stay, stopping at the first day another reservation starts
            selectableDays = mutableListOf<Calendar>().apply {
                val selectableEnd = nextDate.clone() as Calendar
                // Example: with maxNights 3 and a start of Mar 1, Mar 2, Mar 3 and Mar 4 are
                // offered. If any reservation starts on Mar 3, only Mar 2 and Mar 3 are offered. A
                // day is added before the check, so checking out on the day another stay begins is
                // allowed.
                for (i in 1..reservableSpace.maxNights) {
                    val isBooked = reservations.find { isSameDay(it.startsAt, selectableEnd) } != null
                    add(selectableEnd.clone() as Calendar)
                    selectableEnd.add(Calendar.DAY_OF_YEAR, 1)
                    if (isBooked) {
                        break
                    }
                }
            }.toTypedArray<Calendar>()
        }

        rangeSelected = true
        setBookButtonEnabled(true)
    }

    /**
     * Example: picking Mar 4 stores Mar 3 as endDate and displays Mar 4. The passed Calendar
     * itself is changed.
     */
    internal fun onEndDateSelected(endDate: Calendar) {
        // The picked checkout day is stored as the last night of the stay
        endDate.add(Calendar.DAY_OF_YEAR, -1)
        this.endDate = endDate
        updateEndDateText()

        setBookButtonEnabled(true)
    }

    internal fun setBookButtonEnabled(enabled: Boolean) {
        basicToolbar.menu.findItem(R.id.menuItemBookReservation).isEnabled = enabled
    }

    /**
     * Does nothing unless both dates are set. The book button is disabled before the request is
     * sent, so another tap cannot send a second one.
     */
    internal fun submitReservation(purchaseOption: PurchaseOption? = null) {
        startDate?.let { startDate ->
            endDate?.let { endDate ->
                setBookButtonEnabled(false)

                // One Date per night, from startDate through endDate inclusive. Example: Mar 1 to
                // Mar 3 gives three dates, with checkout on Mar 4. If endDate falls before
                // startDate, the list is empty.
                val dates = mutableListOf<Date>().apply {
                    val currentDate = startDate.clone() as Calendar
                    while (!currentDate.time.after(endDate.time)) {
                        add(currentDate.time)
                        currentDate.add(Calendar.DAY_OF_MONTH, 1)
                    }
                }

                // The purchase option id is null when booking without payment.
                val overnightRequest = OvernightReservationRequest(
                        OvernightReservation(
                                reservableSpace.id,
                                dates,
                                purchaseOption?.id
                        )
                )

                reservationsApi.createOvernightReservation(overnightRequest).enqueue(
                        OvernightReservationCallback(this)
                )
            }
        }
    }

    private fun fetchReservations() {
        // ReservationsLoadedCallback receives the result; parentLayout is the view passed along
        // with the request.
        ReservableSpaceReservationsRequest.fetchReservations(
                reservableSpace, parentLayout, ReservationsLoadedCallback(this)
        )
    }

    /**
     * Shows the purchase options for the chosen stay. The label runs from the first night to the
     * checkout day, for example "Mar 1 - Mar 4". The toolbar items are hidden while the fragment
     * is shown.
     */
    private fun showPaymentFragment() {
        startDate?.let { startDate ->
            endDate?.let { endDate ->
                val displayDateFormat = SimpleDateFormat("MMM d")
                val startDateText = displayDateFormat.format(startDate.time)
                val inclusiveDate = (endDate.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }.time
                val dateText = "$startDateText - ${displayDateFormat.format(inclusiveDate)}"
                val arguments = PurchaseOptionsArguments(
                        reservableSpace.purchaseOptions,
                        "Reservation Payment",
                        R.string.purchase_options_price_display_reservation,
                        reservableSpace.name,
                        dateText,
                        null,
                        reservableSpace.paymentDescription,
                        R.string.bs_payment_button_reserve)
                val fragment = PurchaseOptionsFragment.newInstance(arguments).apply {
                    // The activity handles the chosen option through
                    // OvernightPurchaseOptionHandler.
                    onPurchaseOptionSelected = OvernightPurchaseOptionHandler(this@OvernightReservationActivity)
                }

                supportFragmentManager.beginTransaction().apply {
                    replace(R.id.overnightReservationContent, fragment, FRAGMENT_TAG_RESERVATION_PAYMENT)
                    // The back stack entry lets Back return to date selection, and onBackPressed
                    // then shows the menu items again.
                    addToBackStack("reservation_payment")
                    commit()
                }

                basicToolbar.menu.setItemsVisibility(false)
            }
        }
    }

    /**
     * The payment screen is shown only when the space is overnight and has purchase options;
     * otherwise the reservation is submitted with no option.
     */
    internal fun proceedToPayment() {
        if (reservableSpace.isOvernight && reservableSpace.hasPurchaseOptions) {
            showPaymentFragment()
        } else {
            submitReservation()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // An empty back stack means the payment fragment is gone, so the toolbar items hidden by
        // showPaymentFragment are shown again.
        if (supportFragmentManager.backStackEntryCount == 0) {
            basicToolbar.menu.setItemsVisibility(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_overnight_reservation)

        // A missing space extra finishes the activity and returns from onCreate before any view
        // setup. The return leaves onCreate itself, not just the run block.
        reservableSpace = (intent.extras?.getSerializable(EXTRA_RESERVABLE_SPACE) ?: run {
            finish()
            return
        }) as ReservableSpace

        basicToolbar.run {
            setNavigationOnClickListener(BackClickListener(this@OvernightReservationActivity))
            inflateMenu(R.menu.activity_overnight_reservation)
            setOnMenuItemClickListener(ToolbarMenuListener(this@OvernightReservationActivity))

            title = reservableSpace.name
        }

        checkinHourText.text = reservableSpace.checkinHour
        checkoutHourText.text = reservableSpace.checkoutHour

        // Pickers are built before the fetch so the date fields respond at once; the pickers are
        // rebuilt once reservations load.
        setupDatePickers()

        fetchReservations()

        if (null != savedInstanceState) {
            // Long.MIN_VALUE marks a date that was not saved, matching onSaveInstanceState.
            val startDate = savedInstanceState.getLong(STATE_KEY_START_DATE, Long.MIN_VALUE)
            val endDate = savedInstanceState.getLong(STATE_KEY_END_DATE, Long.MIN_VALUE)

            if (startDate > Long.MIN_VALUE) {
                this.startDate = Calendar.getInstance().apply {
                    setTime(Date(startDate))
                }
                updateStartDateText()
            }

            if (endDate > Long.MIN_VALUE) {
                this.endDate = Calendar.getInstance().apply {
                    setTime(Date(endDate))
                }
                updateEndDateText()
            }
        }

        // The book button is enabled only if both dates were restored.
        setBookButtonEnabled(!(this.startDate == null || this.endDate == null))

        (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG_RESERVATION_PAYMENT) as? PurchaseOptionsFragment)?.let {
            supportFragmentManager.beginTransaction().apply {
                remove(it)
                commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Null dates are saved as Long.MIN_VALUE, the sentinel that onCreate checks.
        outState.putLong(STATE_KEY_START_DATE, startDate?.timeInMillis ?: Long.MIN_VALUE)
        outState.putLong(STATE_KEY_END_DATE, endDate?.timeInMillis ?: Long.MIN_VALUE)
        super.onSaveInstanceState(outState)
    }

    /**
     * Resolved on first use by CoordinatorLayoutProvider.
     */
    private val parentLayout: ViewGroup by lazy(CoordinatorLayoutProvider(this))

    /**
     * The API client is created on first use and then reused for every submission.
     */
    private val reservationsApi: ReservationsApi by lazy {
        ReservationsApi.create()
    }

    companion object Factory {
        private const val EXTRA_RESERVABLE_SPACE = "extra_reservable_space"

        private const val STATE_KEY_START_DATE = "state_key_start_date"
        private const val STATE_KEY_END_DATE = "state_key_end_date"

        /**
         * Internal so that other code in the package can find the payment fragment by this tag.
         */
        internal const val FRAGMENT_TAG_RESERVATION_PAYMENT = "FRAG_TAG_RESERVATION_PAYMENT"

        @SuppressLint("SimpleDateFormat")
        private val DATE_FORMAT = SimpleDateFormat("MMM d, yyyy")

        /**
         * The space is passed as a serializable extra; onCreate finishes the activity if it is
         * absent.
         */
        fun createIntent(context: Context, reservableSpace: ReservableSpace): Intent {
            return Intent(context, OvernightReservationActivity::class.java).apply {
                putExtra(EXTRA_RESERVABLE_SPACE, reservableSpace)
            }
        }
    }
}
