/*
 * Builds the "My Unit" home screen: a column of cards chosen from the current user's enabled app
 * features and data, plus a strip of building tiles from the current building. On resume and on
 * pull-to-refresh the cards are rebuilt from scratch, and refreshBuildings rebuilds them again
 * once BuildingsApi.fetch calls its first callback. Because a rebuild discards every card view,
 * typed-in maintenance review ratings and feedback are captured into reviewInputs before a rebuild
 * and written back after it. Card taps lead to private open methods that start other activities,
 * and the companion's forward functions expose those methods to listener classes in this package.
 */
package com.garberen.android.ui.home.myunit

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearSnapHelper
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import com.garberen.android.Application
import com.garberen.android.api.buildings.BuildingsApi
import com.garberen.android.moveinreport.MoveInReportApi
import com.garberen.android.model.MaintenanceRequest
import com.garberen.android.model.MessageThread
import com.garberen.android.model.MoveInReport
import com.garberen.android.model.feed.MaintenanceRequestMessagable
import com.garberen.android.ui.authorizedentrants.NewAuthorizedEntrantActivity
import com.garberen.android.ui.authorizedentrants.NewVisitorActivity
import com.garberen.android.ui.home.NavDrawerActivity
import com.garberen.android.ui.home.myunit.cards.AuthorizedEntrantsCard
import com.garberen.android.ui.home.myunit.cards.GuestsCard
import com.garberen.android.ui.home.myunit.cards.LeaseRenewalCard
import com.garberen.android.ui.home.myunit.cards.LeaseRenewalOfferCard
import com.garberen.android.ui.home.myunit.cards.MaintenanceRequestsCard
import com.garberen.android.ui.home.myunit.cards.MaintenanceReviewCard
import com.garberen.android.ui.home.myunit.cards.MoveInReportCard
import com.garberen.android.ui.home.myunit.cards.PackagesCardBuilder
import com.garberen.android.ui.home.myunit.cards.RentCardBuilder
import com.garberen.android.ui.home.myunit.cards.ReservationsCardBuilder
import com.garberen.android.ui.home.myunit.cards.SurveyCardBuilder
import com.garberen.android.ui.leaserenewal.LeaseRenewalChooseTermActivity
import com.garberen.android.ui.leaserenewaloffers.LeaseRenewalOfferActivity
import com.garberen.android.ui.maintenancerequests.MaintenanceRequestActivity
import com.garberen.android.ui.messages.MessageThreadActivity
import com.garberen.android.ui.payments.ClickPayActivity
import com.garberen.android.ui.reservations.ReservableSpacesActivity
import com.garberen.android.ui.survey.SurveyActivity
import com.garberen.android.util.BuildingTileClickListener
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.findViewsWithTag
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.activity_home.*

class HomeActivity : NavDrawerActivity() {
    override val screenName = "My Unit"
    // Snackbars raised by this screen, such as the no-browser message in openPaymentOptions,
    // attach to homeContainer.
    override val snackbarParent: ViewGroup
        get() = homeContainer

    // Snapshot of one review card's inputs, keyed by the review id read from the card's
    // maintenanceReviewIdHolder tag, so a rebuilt card with the same id can get its rating and
    // text back.
    data class MaintenanceReviewInput(
        val id: String,
        val rating: Float,
        val additionalFeedback: String
    )
    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, @StringRes messageId: Int? = null): Intent {
            return Intent(context, HomeActivity::class.java).apply {
                // Clear back stack up to the root home activity.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                if (messageId != null) putExtra("md.extras.snackbar_message", context.getString(messageId))
            }
        }

        // Forwards for the listener classes of this package, which reach the private members
        internal fun forwardOpenNewAuthorizedEntrant(a: HomeActivity) = a.openNewAuthorizedEntrant()
        internal fun forwardOpenNewVisitor(a: HomeActivity) = a.openNewVisitor()
        internal fun forwardOpenLeaseRenewalChooseTerm(a: HomeActivity) = a.openLeaseRenewalChooseTerm()
        internal fun forwardOpenLeaseRenewalOffer(a: HomeActivity, offerId: String) = a.openLeaseRenewalOffer(offerId)
        internal fun forwardOpenMaintenanceRequest(a: HomeActivity) = a.openMaintenanceRequest()
        internal fun forwardOpenMaintenanceThread(a: HomeActivity, request: MaintenanceRequest) = a.openMaintenanceThread(request)
        internal fun forwardShowMoveInReport(a: HomeActivity, report: MoveInReport) = a.showMoveInReport(report)
        internal fun forwardOpenPaymentOptions(a: HomeActivity) = a.openPaymentOptions()
        internal fun forwardOpenReservableSpaces(a: HomeActivity) = a.openReservableSpaces()
        internal fun forwardOpenSurvey(a: HomeActivity, surveyId: String) = a.openSurvey(surveyId)
        internal fun forwardRefreshBuildings(a: HomeActivity) = a.refreshBuildings()
        /**
         * These three forwards are meant to be called in the order capture, refresh, restore, as
         * refreshBuildings does; refreshing before capturing loses whatever the user typed into
         * review cards.
         */
        internal fun forwardCaptureReviewInputs(a: HomeActivity) = a.captureReviewInputs()
        internal fun forwardRefreshCards(a: HomeActivity) = a.refreshCards()
        internal fun forwardRestoreReviewInputs(a: HomeActivity) = a.restoreReviewInputs()
        internal fun forwardBaseRefresh(a: HomeActivity) = a.baseRefresh()
        internal fun forwardSetFabExtended(a: HomeActivity, extended: Boolean) = a.setFabExtended(extended)
    }

    // Null until the first capture. Each capture replaces the whole map rather than merging into
    // it, so only reviews whose cards existed at that capture are kept.
    private var reviewInputs: Map<String, MaintenanceReviewInput>? = null

    // Created once per activity and reused across refreshes; refreshCards only swaps its tiles
    // through setTiles.
    private val buildingTilesAdapter = BuildingTileAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        buildingTilesRecycler.adapter = buildingTilesAdapter
        buildingTilesRecycler.setHasFixedSize(true)
        // Keeps up to ten off-screen tile views bound before handing them to the recycled pool.
        buildingTilesRecycler.setItemViewCacheSize(10)
        buildingTilesRecycler.isDrawingCacheEnabled = true
        buildingTilesRecycler.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // After a fling, the tile nearest the centre snaps into place.
        LinearSnapHelper().attachToRecyclerView(buildingTilesRecycler)

        // Set up the refresh listener
        homeSwipeRefreshLayout.setOnRefreshListener { refreshBuildings() }

        // Set up the scroll listener
        homeScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> if (homeSwipeRefreshLayout.isRefreshing) homeSwipeRefreshLayout.isRefreshing = false })

    }

    override fun onPause() {
        super.onPause()
        // Saves review inputs now so the rebuild in onResume can put them back after the activity
        // returns.
        captureReviewInputs()
    }

    override fun onResume() {
        super.onResume()
        // fetch does not block, so refreshCards below runs first with the data already held, and
        // the fetch callback rebuilds again later. restoreReviewInputs reapplies what onPause
        // captured.
        refreshBuildings()
        refreshCards()
        restoreReviewInputs()
    }

    // Reached from onResume, pull-to-refresh and forwardRefreshBuildings. The first callback
    // captures review inputs again, because the user may have typed since the last rebuild, then
    // rebuilds and restores. The second callback only stops the refresh spinner.
    private fun refreshBuildings() = BuildingsApi.fetch(
            {
                captureReviewInputs()
                refreshCards()
                restoreReviewInputs()
                homeSwipeRefreshLayout.isRefreshing = false
            },
            { homeSwipeRefreshLayout.isRefreshing = false }
    )

    /**
     * Go back through each review card and restore the previous state of their
     * rating bar and additional feedback field.
     */
    private fun restoreReviewInputs() {
        // Does nothing when there has been no capture yet or the last capture found no review
        // cards.
        reviewInputs?.let { savedInputs ->
            if (savedInputs.isEmpty()) return
            activeCardsLayout.findViewsWithTag("MaintenanceReviewCard").forEach {
                // Each review card must carry its id as a String tag on maintenanceReviewIdHolder;
                // any other tag type makes this cast throw.
                val id = it.findViewById<View>(R.id.maintenanceReviewIdHolder).tag as String
                val reviewInput = reviewInputs?.get(id)
                // Cards whose id is not in the saved map keep their freshly rendered defaults, and
                // saved entries with no matching card are ignored.
                reviewInput?.let { (_, rating, additionalFeedback) ->
                    it.findViewById<RatingBar>(R.id.maintenanceReviewCardRatingBar).rating = rating
                    it.findViewById<EditText>(R.id.maintenanceReviewCardAdditionalFeedbackInput).setText(additionalFeedback)
                    // Leaves the restored field without focus.
                    it.findViewById<EditText>(R.id.maintenanceReviewCardAdditionalFeedbackInput).clearFocus()
                }
            }
        }
    }

    /**
     * Find every maintenance review card, grab the rating and additional feedback, and
     * record that state of their inputs.
     */
    private fun captureReviewInputs() {
        // If two cards share an id, toMap keeps the pair that comes last. With no review cards the
        // result is an empty map, not null, which restoreReviewInputs then skips.
        reviewInputs = activeCardsLayout.findViewsWithTag("MaintenanceReviewCard")
                .map {
                    val id = it.findViewById<View>(R.id.maintenanceReviewIdHolder).tag as String
                    val rating = it.findViewById<RatingBar>(R.id.maintenanceReviewCardRatingBar).rating
                    val additionalFeedback = it.findViewById<EditText>(R.id.maintenanceReviewCardAdditionalFeedbackInput).text.toString()
                    Pair(id, MaintenanceReviewInput(id, rating, additionalFeedback))
                }
                .toMap()
    }

    // Both layouts are emptied first, so each call rebuilds every card from scratch. The order of
    // the blocks below is the order cards are added. A card that is tied to an object appears only
    // when its feature is on and the object is non-null.
    private fun refreshCards() {
        activeCardsLayout.removeAllViews()
        inactiveCardsLayout.removeAllViews()

        val user = Application.getInstance().currentUser

        if (user.hasAppFeature("surveys")) {
            user.surveyCard?.let {
                SurveyCardBuilder.addSurveyCard(it, activeCardsLayout) { surveyId -> openSurvey(surveyId) }
            }
        }

        if (user.hasAppFeature("lease_renewal")) {
            user.leaseRenewal?.let {
                LeaseRenewalCard.renderLeaseRenewal(it, activeCardsLayout) { openLeaseRenewalChooseTerm() }
            }
        }

        if (user.hasAppFeature("lease_renewal")) {
            user.leaseRenewalOffer?.let {
                LeaseRenewalOfferCard.renderLeaseRenewalOffer(it, activeCardsLayout) { offerId -> openLeaseRenewalOffer(offerId) }
            }
        }

        if (user.hasAppFeature("move_in_reports")) {
            user.moveInReport?.let { moveInReport ->
                MoveInReportCard.bindMoveInReport(moveInReport, activeCardsLayout) { showMoveInReport(moveInReport) }
            }
        }

        // One review card is added for each pending maintenance review.
        if (user.hasAppFeature("maintenance")) {
            user.maintenanceReviews.forEach {
                MaintenanceReviewCard.renderMaintenanceReview(it, activeCardsLayout)
            }
        }

        // The rent card appears whenever rentCard is present, whatever the features. The third
        // argument is true if either payment route is usable. For example, with payments_portal on
        // but a blank portal URL, and payments on with a non-blank ClickPay URL, hasClickPay is
        // false, hasBankAccount is true, and the result is true.
        user.rentCard?.let {
            val hasClickPay = user.hasAppFeature("payments_portal") &&
                Application.getInstance().currentBuilding.paymentsPortalUrl.isNotBlank()
            val hasBankAccount = user.hasAppFeature("payments") && user.clickpayRedirectUrl.isNotBlank()
            RentCardBuilder.addRentCard(
                it,
                activeCardsLayout,
                hasClickPay || hasBankAccount
            ) { openPaymentOptions() }
        }

        if (user.hasAppFeature("visitors")) {
            // From here on, cards go to the active layout when their data has entries and to the
            // inactive layout when it is all empty.
            GuestsCard.renderGuests(user.visitors, pickCardsLayout(user.visitors)) { openNewVisitor() }
        }

        if (user.hasAppFeature("authorized_entrants")) {
            AuthorizedEntrantsCard.renderAuthorizedEntrants(
                user.authorizedEntrants,
                pickCardsLayout(user.authorizedEntrants)) { openNewAuthorizedEntrant() }
        }

        if (user.hasAppFeature("reservable_spaces")) {
            // Goes active if either list has an entry. For example, zero reservations and one user
            // rentable still gives the active layout.
            ReservationsCardBuilder.addReservationCards(
                user.reservations,
                user.userRentables,
                pickCardsLayout(user.reservations, user.userRentables)
            ) { openReservableSpaces() }
        }

        if (user.hasAppFeature("maintenance")) {
            MaintenanceRequestsCard.renderMaintenanceRequests(
                user.maintenanceRequests,
                pickCardsLayout(user.maintenanceRequests),
                { openMaintenanceRequest() },
                { maintenanceRequest -> openMaintenanceThread(maintenanceRequest) })
        }

        if (user.hasAppFeature("packages")) {
            PackagesCardBuilder.addPackageCards(user.packages, pickCardsLayout(user.packages))
        }

        val buildingTiles = Application.getInstance().currentBuilding.buildingTiles

        // Exactly one tile shows the standalone tile view. Zero or several tiles use the recycler,
        // and with zero tiles it is simply empty.
        if (buildingTiles.size == 1) {
            singleBuildingTileView.visibility = View.VISIBLE
            buildingTilesRecycler.visibility = View.GONE

            // first() cannot throw here because size is 1.
            val buildingTile = buildingTiles.first()
            singleBuildingTileView.setOnClickListener(BuildingTileClickListener(this, buildingTile))
            singleBuildingTileTitle.text = buildingTile.title
            singleBuildingTileSubtitle.text = buildingTile.subtitle
            singleBuildingTileImage.loadImage(buildingTile.imageUrl)

        } else {
            singleBuildingTileView.visibility = View.GONE
            buildingTilesRecycler.visibility = View.VISIBLE
            buildingTilesAdapter.setTiles(buildingTiles)
        }

    }

    /**
     * Returns the inactive layout when every given list is empty, otherwise the active layout.
     */
    private fun pickCardsLayout(vararg cards: List<Any>): LinearLayout = if (cards.any { it.isNotEmpty() }) {
        // Called with no lists, any() is false, so the inactive layout is returned.
        activeCardsLayout
    } else {
        inactiveCardsLayout
    }

    // -- Open forwarding

    private fun openNewAuthorizedEntrant() {
        startActivity(NewAuthorizedEntrantActivity.createIntent(this))
    }

    private fun openNewVisitor() {
        startActivity(NewVisitorActivity.createIntent(this))
    }

    private fun openSurvey(surveyId: String) {
        startActivity(SurveyActivity.createIntent(this, surveyId))
    }

    private fun openLeaseRenewalOffer(offerId: String) {
        startActivity(LeaseRenewalOfferActivity.createIntent(this, offerId))
    }

    private fun openLeaseRenewalChooseTerm() {
        startActivity(LeaseRenewalChooseTermActivity.createIntent(this))
    }

    private fun openMaintenanceRequest() {
        startActivity(MaintenanceRequestActivity.createIntent(this))
    }

    // When the request has a mainMessageId, the existing thread is opened by that id. Otherwise a
    // thread is built locally from the request and marked as open to replies.
    private fun openMaintenanceThread(maintenanceRequest: MaintenanceRequest) {
        val intent = maintenanceRequest.mainMessageId?.let {
            MessageThreadActivity.createIntent(this, it)
        } ?: MessageThreadActivity.createIntent(
                this,
                MessageThread(MaintenanceRequestMessagable.create(maintenanceRequest)).apply { canReply = true }
        )
        startActivity(intent)
    }

    private fun showMoveInReport(moveInReport: MoveInReport) {
        // progress(true, 0) shows an indeterminate spinner, and outside touches do not cancel it.
        // The dialog is handed to MoveInReportCallback along with this activity and the report.
        val progress = MaterialDialog.Builder(this)
                .content(getString(R.string.move_in_report_dialog_loading))
                .progress(true, 0)
                .backgroundColorRes(R.color.colorHeader)
                .canceledOnTouchOutside(false)
                .show()
        // The report is fetched again by id rather than shown from the card's copy; the fetch runs
        // asynchronously through enqueue.
        MoveInReportApi.create().fetchMoveInReport(moveInReport.id).enqueue(MoveInReportCallback(this, progress, moveInReport))
    }

    private fun openPaymentOptions() {
        val tenant = Application.getInstance().currentUser

        // "payments_portal" with a portal URL wins over "payments" when both features are on, as on
        // the rent card. If neither is on, tapping does nothing.
        if (tenant.hasAppFeature("payments_portal") &&
            Application.getInstance().currentBuilding.paymentsPortalUrl.isNotBlank()) {
            val paymentsPortalUrl = Application.getInstance().currentBuilding.paymentsPortalUrl

            val paymentsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentsPortalUrl))

            // A null result means no installed app can handle ACTION_VIEW for the portal URI. In
            // that case the failure is reported with the URL attached, and an indefinite snackbar
            // lets the user copy the URL instead.
            if (paymentsIntent.resolveActivity(packageManager) != null) {
                startActivity(paymentsIntent)
            } else {
                CrashReporter.captureMessage("Unable to open payment portal url. Go fix it.", "error", mapOf("payment_portal_url" to paymentsPortalUrl))
                Snackbar.make(snackbarParent, "No browser found to open payment portal.", Snackbar.LENGTH_INDEFINITE)
                        .setAction("Copy URL", ClipboardCopyListener(this, paymentsPortalUrl))
                        .show()
            }
        } else if (tenant.hasAppFeature("payments")) {
            // Opens ClickPayActivity with clickpayRedirectUrl exactly as stored.
            val redirectUrl = tenant.clickpayRedirectUrl
            startActivity(ClickPayActivity.createIntent(this, redirectUrl))
        }
    }

    private fun openReservableSpaces() {
        startActivity(ReservableSpacesActivity.createIntent(this))
    }
}
