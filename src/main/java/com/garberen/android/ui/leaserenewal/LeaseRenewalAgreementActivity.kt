/*
 * Shows a renewal agreement for one term option in a web view and only lets the user sign after
 * ticking a checkbox. The term option id arrives as an intent extra. It is used to build the
 * agreement URL and is then handed to LeaseRenewalSignatureActivity, which is started for a
 * result. When that screen returns RESULT_OK, this activity returns RESULT_OK to its own caller
 * and closes, so success travels back up the chain of screens.
 */
package com.garberen.android.ui.leaserenewal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.garberen.android.Application
import com.garberen.android.api.DeviceHeaders
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.ThrottledClickListener
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.activity_lease_renewal_agreement.*

class LeaseRenewalAgreementActivity : TrackedActivity() {
    companion object {
        private const val EXTRA_TERM_ID = "extras.term_id"
        private const val RC_RENEW_SIGN = 100

        fun create(context: Context, termOptionId: String): Intent {
            return Intent(context, LeaseRenewalAgreementActivity::class.java).apply {
                putExtra(EXTRA_TERM_ID, termOptionId)
            }
        }
    }

    override fun shouldTrackScreen(): Boolean {
        return false
    }

    override val screenName: String = ""

    private lateinit var termOptionId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_renewal_agreement)

        // The safe cast turns a missing extra, or one that is not a String, into null, which sends
        // control to the error branch.
        val termOpId = intent?.extras?.get(EXTRA_TERM_ID) as? String
        if (termOpId != null) {
            // The lateinit field is set only here. startSignature reads it and can only be reached
            // through the sign button wired up in this same branch.
            termOptionId = termOpId

            basicToolbar.setTitle(R.string.lease_renewal_agreement_title)
            basicToolbar.setNavigationOnClickListener { onBackPressed() }

            leaseRenewalAgreementWebView.loadUrl(buildAgreementUrl(termOptionId), DeviceHeaders.baseHeaders())

            leaseRenewalUnderstandCheckbox.setOnCheckedChangeListener { _, checked ->
                leaseRenewalAgreementSignButton.isEnabled = checked
            }

            leaseRenewalAgreementSignButton.setOnClickListener(object : ThrottledClickListener(500) {
                override fun onThrottledClick(v: View) {
                    startSignature()
                }
            })
        } else {
            CrashReporter.captureMessage(LeaseRenewalAgreementActivity::class.java.simpleName + " started with invalid or missing extra $EXTRA_TERM_ID")
            finish()
        }
    }

    private fun startSignature() {
        val intent = LeaseRenewalSignatureActivity.create(this@LeaseRenewalAgreementActivity, termOptionId)
        startActivityForResult(intent, RC_RENEW_SIGN)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code, or a cancelled signature, falls through to super and leaves this
        // screen open so the user can sign again.
        if (requestCode == RC_RENEW_SIGN && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun buildAgreementUrl(termOptionId: String): String {
        // The path has no leading slash, so the endpoint is expected to end with one; for id 12
        // the result is the endpoint followed by api/lease_renewals/agreement_webview?id=12.
        return Application.getInstance().endpoint + "api/lease_renewals/agreement_webview?id=$termOptionId"
    }
}
