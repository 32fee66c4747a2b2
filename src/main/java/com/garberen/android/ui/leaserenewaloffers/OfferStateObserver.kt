/*
 * Renders each OfferRenewalViewState on the offer screen. Loaded hides the spinner, fills the
 * header and current lease texts, disables renew and rebuilds the option list. Idle or null shows
 * the spinner. A loading error toasts and finishes. A successful selection shows a confirmation
 * dialog that finishes the activity. Declining starts the survey and finishes. The activity field
 * is internal so that FinishOnConfirmListener can finish it from the dialog.
 */
package com.garberen.android.ui.leaserenewaloffers

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.ViewIdResources
import com.garberen.android.ui.survey.SurveyActivity
import com.garberen.android.util.dpToPx
import com.garberen.android.util.toastNetworkError
import com.garberen.bakerblock.R

internal class OfferStateObserver(internal val activity: LeaseRenewalOfferActivity) : Observer<OfferRenewalViewState> {
    override fun onChanged(viewState: OfferRenewalViewState?) {
        when (viewState) {
            is OfferRenewalViewState.Loaded -> {
                activity.findViewById<ProgressBar>(ViewIdResources.leaseRenewalOfferLoading)
                    .isVisible = false
                activity.findViewById<ScrollView>(ViewIdResources.leaseRenewalOfferScrollView)
                    .isVisible = true

                activity.findViewById<TextView>(ViewIdResources.leaseRenewalOfferHeaderGreeting).text =
                    activity.getString(R.string.lease_renewal_offer_header_greeting, viewState.firstName)
                activity.findViewById<TextView>(ViewIdResources.leaseRenewalOfferHeaderDueByDate).text =
                    viewState.offer.dueDate
                activity.findViewById<TextView>(ViewIdResources.leaseRenewalOfferDaysNotice).text =
                    activity.getString(R.string.lease_renewal_offer_days_notice, viewState.offer.daysNotice)
                activity.findViewById<TextView>(ViewIdResources.leaseRenewalOfferCurrentResidency).text =
                    viewState.offer.currentResidency
                activity.findViewById<TextView>(ViewIdResources.leaseRenewalOfferCurrentRate).text =
                    activity.getString(R.string.lease_renewal_offer_current_rate, viewState.offer.currentRate)
                activity.findViewById<TextView>(ViewIdResources.leaseRenewalOfferCurrentLeaseEndsDate).text =
                    activity.getString(R.string.lease_renewal_offer_current_lease_ends_date, viewState.offer.leaseEndsDate)

                // Reset button to be disabled
                activity.findViewById<Button>(ViewIdResources.leaseRenewalOfferButtonRenewLease)
                    .isEnabled = false

                // Removing existing children first means a second Loaded state replaces the
                // options instead of appending another set.
                activity.findViewById<LinearLayout>(ViewIdResources.leaseRenewalOfferOptionsLayout)
                    .removeAllViews()

                viewState.offer.options.forEach { option ->
                    val optionView = OfferOptionView(
                        activity,
                        option.id,
                        option.rate,
                        option.title
                    )

                    // Adding the view first ensures layoutParams is set. If the view had none,
                    // LinearLayout.addView supplies its default LinearLayout.LayoutParams, which
                    // is a MarginLayoutParams subclass, so the cast below holds.
                    activity.findViewById<LinearLayout>(ViewIdResources.leaseRenewalOfferOptionsLayout)
                        .addView(optionView)

                    (optionView.layoutParams as ViewGroup.MarginLayoutParams)
                        .apply {
                            // Keeps the existing left, top and right margins and sets an 8 dp
                            // bottom margin. Reassigning layoutParams afterwards makes the view
                            // apply the change.
                            setMargins(leftMargin, topMargin, rightMargin, dpToPx(activity, 8))
                        }
                        .also { optionView.layoutParams = it }
                }
            }
            is OfferRenewalViewState.Idle, null -> {
                // A null state is rendered the same as Idle, showing only the spinner.
                activity.findViewById<ProgressBar>(ViewIdResources.leaseRenewalOfferLoading)
                    .isVisible = true
                activity.findViewById<ScrollView>(ViewIdResources.leaseRenewalOfferScrollView)
                    .isVisible = false
            }
            is OfferRenewalViewState.ErrorLoading -> {
                // Finishing right after the toast makes a failed load leave the screen rather than
                // show empty content.
                activity.toastNetworkError(message = viewState.message)
                activity.finish()
            }
            is OfferRenewalViewState.SelectOptionSuccess -> {
                // Because the dialog cannot be cancelled by back or by an outside touch, the
                // positive button, which finishes the activity through FinishOnConfirmListener, is
                // the way to close it.
                MaterialDialog.Builder(activity).apply {
                    title("Thanks for letting us know")
                    content(viewState.confirmationMessage)
                    cancelable(false)
                    positiveText(R.string.done)
                    onPositive(FinishOnConfirmListener(stateObserver = this@OfferStateObserver))
                    show()
                }
            }
            is OfferRenewalViewState.DoNotRenewSuccess -> {
                // The survey is started with the id returned by the decline before this screen
                // finishes.
                activity.startActivity(
                    SurveyActivity.createIntent(activity, viewState.surveyId)
                )
                activity.finish()
            }
        }
    }
}
