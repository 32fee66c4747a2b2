/*
 * Shows one lease renewal offer, named by an id in the launch intent, and lets the user pick an
 * option, then renew, decline, or send a message. onCreate checks the id, sets up the toolbar and
 * optionGroup, then gets OfferRenewalViewModel, attaches observers and buttons, and only then
 * calls loadOffer. optionGroup must be assigned before observing, because LoadingObserver and the
 * renew listener read it.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.garberen.android.ViewIdResources
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.tintMenuIcons
import com.garberen.bakerblock.R

class LeaseRenewalOfferActivity : TrackedActivity() {

    override val screenName = "Lease Renewal Offer"

    lateinit var optionGroup: OfferOptionGroup<OfferOptionView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_renewal_offer)

        // The safe cast turns both a missing extra and one of another type into null, which takes
        // the finish path below.
        val renewalOfferId = intent?.extras?.get("EXTRA_LEASE_RENEWAL_OFFER_ID") as? String

        if (renewalOfferId == null) {
            CrashReporter.captureMessage(
                "${LeaseRenewalOfferActivity::class.java.simpleName} " +
                        "started with invalid or missing extra EXTRA_LEASE_RENEWAL_OFFER_ID"
            )
            // finish() does not end onCreate, so the else branch is what keeps setup from running
            // without an id.
            finish()
        } else {
            findViewById<Toolbar>(ViewIdResources.basicToolbar).apply {
                setTitle(R.string.lease_renewal_offer_title)
                setNavigationOnClickListener(BackNavigationListener(this@LeaseRenewalOfferActivity))
                inflateMenu(R.menu.activity_lease_renewal_offer)
                tintMenuIcons(menu, ContextCompat.getColor(this@LeaseRenewalOfferActivity, R.color.white))
                setOnMenuItemClickListener(MessageMenuItemListener(this@LeaseRenewalOfferActivity, renewalOfferId))
            }

            val optionsLayout = findViewById<LinearLayout>(ViewIdResources.leaseRenewalOfferOptionsLayout)
            optionGroup = OfferOptionGroup<OfferOptionView>(optionsLayout).apply {
                listener = SelectedOptionObserver(this@LeaseRenewalOfferActivity)
            }

            // ViewModelProviders returns the same view model after a configuration change, so
            // loadOffer runs again on each recreation.
            ViewModelProviders.of(this).get(OfferRenewalViewModel::class.java).also {
                observeViewModel(it)
                it.loadOffer(renewalOfferId)
            }
        }
    }

    private fun observeViewModel(viewModel: OfferRenewalViewModel) {
        viewModel.viewState.observe(this, OfferStateObserver(this))
        viewModel.loading.observe(this, LoadingObserver(this))
        viewModel.errorMessage.observe(this, ErrorMessageObserver(this))
        findViewById<Button>(ViewIdResources.leaseRenewalOfferButtonRenewLease)
            .setOnClickListener(RenewLeaseClickListener(500L, this, viewModel))
        findViewById<Button>(ViewIdResources.leaseRenewalOfferButtonDoNotRenew)
            .setOnClickListener(DoNotRenewClickListener(500L, viewModel))
    }

    companion object {
        fun createIntent(context: Context, leaseRenewalOfferId: String): Intent =
            Intent(context, LeaseRenewalOfferActivity::class.java).apply {
                // This key must match the one onCreate reads, or the activity finishes
                // immediately.
                putExtra("EXTRA_LEASE_RENEWAL_OFFER_ID", leaseRenewalOfferId)
            }
    }
}
