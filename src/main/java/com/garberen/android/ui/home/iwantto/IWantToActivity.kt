/*
 * Shows action tiles for the current tenant and starts the screen that matches whichever tile is
 * tapped. onCreate sets a greeting in the toolbar and hides each tile whose app feature the tenant
 * lacks. It then registers this activity as the click listener on every IWantToActionView directly
 * inside the actions layout. onClick reads the tapped tile's action type, launches the matching
 * activity or browser intent, and closes this screen. Both methods read the current user or
 * building from the Application singleton, so these must be set before this activity starts.
 */
package com.garberen.android.ui.home.iwantto

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.ui.authorizedentrants.NewAuthorizedEntrantActivity
import com.garberen.android.ui.authorizedentrants.NewVisitorActivity
import com.garberen.android.ui.home.bulletin.CreateCommunityPostActivity
import com.garberen.android.ui.maintenancerequests.MaintenanceRequestActivity
import com.garberen.android.ui.payments.ClickPayActivity
import com.garberen.android.ui.pets.PetListActivity
import com.garberen.android.ui.reservations.ReservableSpacesActivity
import com.garberen.android.ui.views.IWantToActionView
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R

class IWantToActivity : TrackedActivity(), View.OnClickListener {
    private val title = "Actions"

    /**
     * The reported screen name is the fixed "Actions" string, not the personalized toolbar title
     * set in onCreate.
     */
    override val screenName: String get() = title

    /** De-multiplexes click events from the different I Want To actions. */
    override fun onClick(v: View) {
        // This unchecked cast depends on onCreate registering the listener only on
        // IWantToActionView children; any other view passed here would throw ClassCastException.
        val actionView = v as IWantToActionView
        when (actionView.action) {
            IWantToActionView.ActionType.BULLETIN ->
                startActivity(CreateCommunityPostActivity.newIntent(this))
            IWantToActionView.ActionType.MAINTENANCE_REQUEST ->
                startActivity(MaintenanceRequestActivity.createIntent(this))
            IWantToActionView.ActionType.RESERVATION ->
                startActivity(ReservableSpacesActivity.createIntent(this))
            // Opens the building's portal URL in an external app. The resolveActivity check guards
            // startActivity, which would otherwise throw ActivityNotFoundException when nothing
            // handles the URL, and in that case the failure is reported together with the URL.
            IWantToActionView.ActionType.PAYMENTS_PORTAL -> run {
                val paymentPortalUrl = Application.getInstance().currentBuilding.paymentsPortalUrl
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(paymentPortalUrl))
                if (browserIntent.resolveActivity(packageManager) != null) {
                    startActivity(browserIntent)
                } else {
                    CrashReporter.captureMessage(
                            "Unable to open payment portal url. Go fix it.",
                            "error",
                            mapOf("payment_portal_url" to paymentPortalUrl)
                    )
                }
            }
            // Passes the tenant's ClickPay redirect URL to the in-app payment screen instead of an
            // external browser.
            IWantToActionView.ActionType.PAYMENT ->
                startActivity(ClickPayActivity.createIntent(
                        this,
                        Application.getInstance().currentUser.clickpayRedirectUrl
                ))
            IWantToActionView.ActionType.VISITOR ->
                startActivity(NewVisitorActivity.createIntent(this))
            IWantToActionView.ActionType.AUTHORIZED_ENTRANT ->
                startActivity(NewAuthorizedEntrantActivity.createIntent(this))
            IWantToActionView.ActionType.REGISTER_PET ->
                startActivity(PetListActivity.createIntent(this))
            // A tile with no action type launches nothing, but it still reaches finish below.
            null -> Unit
        }
        // This runs after every branch, so the screen closes even when nothing was launched, for
        // example when the portal URL could not be resolved.
        finish()
    }

    /** Initialize views. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_iwant_to)
        val tenant = Application.getInstance().currentUser

        val toolbar: Toolbar = findViewById(ViewIdResources.basicToolbar)
        toolbar.title = "Hi " + tenant.firstName
        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Each tile below follows the same pattern: it is visible only when the tenant has the
        // named app feature, and otherwise GONE so it takes no space in the layout.
        val hasMaintenanceRequests = (tenant.hasAppFeature("maintenance"))
        val maintenanceRequestView: IWantToActionView = findViewById(ViewIdResources.iWantToActionMaintenanceRequest)
        maintenanceRequestView.visibility = if (hasMaintenanceRequests) View.VISIBLE else View.GONE

        // The "Community Board" option is tied to the "Post a Bulletin" action.
        val hasCommunity = (tenant.hasAppFeature("community"))
        val bulletinView: IWantToActionView = findViewById(ViewIdResources.iWantToActionBulletin)
        bulletinView.visibility = if (hasCommunity) View.VISIBLE else View.GONE

        val hasReservations = (tenant.hasAppFeature("reservable_spaces"))
        val reservationView: IWantToActionView = findViewById(ViewIdResources.iWantToActionReservation)
        reservationView.visibility = if (hasReservations) View.VISIBLE else View.GONE

        val hasPaymentsPortal = (tenant.hasAppFeature("payments_portal"))
        val paymentsPortalView: IWantToActionView = findViewById(ViewIdResources.iWantToActionPaymentsPortal)
        paymentsPortalView.visibility = if (hasPaymentsPortal) View.VISIBLE else View.GONE

        val hasPaymentAbility = (tenant.hasAppFeature("payments"))
        val paymentView: IWantToActionView = findViewById(ViewIdResources.iWantToActionPayment)
        paymentView.visibility = if (hasPaymentAbility) View.VISIBLE else View.GONE

        val hasAuthorizedEntrantAbility = (tenant.hasAppFeature("authorized_entrants"))
        val authorizedEntrantView: IWantToActionView =
                findViewById(ViewIdResources.iWantToActionAuthorizedEntrant)
        authorizedEntrantView.visibility =
                if (hasAuthorizedEntrantAbility) View.VISIBLE else View.GONE

        val hasVisitorAbility = (tenant.hasAppFeature("visitors"))
        val visitorView: IWantToActionView = findViewById(ViewIdResources.iWantToActionVisitor)
        visitorView.visibility = if (hasVisitorAbility) View.VISIBLE else View.GONE

        val hasPetsAbility = (tenant.hasAppFeature("pets"))
        val petsView: IWantToActionView = findViewById(ViewIdResources.iWantToActionRegisterPet)
        petsView.visibility = if (hasPetsAbility) View.VISIBLE else View.GONE

        // Only direct children of the layout are checked, so a tile nested inside another view
        // group would get no click listener. Hidden tiles still get the listener, but they cannot
        // be tapped while GONE.
        val actionsLayout: LinearLayout = findViewById(ViewIdResources.iWantToActionsLayout)
        actionsLayout.children
                .filter { it is IWantToActionView }
                .forEach { it.setOnClickListener(this) }
    }

    /**
     * The intent carries no extras because onCreate reads the tenant from the Application
     * singleton.
     */
    companion object {
        /** @return a new [Intent] to start this activity. */
        fun createIntent(context: Context): Intent =
                Intent(context, IWantToActivity::class.java)
    }
}
