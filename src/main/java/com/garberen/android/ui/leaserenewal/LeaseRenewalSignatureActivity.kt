/*
 * Collects a drawn signature for one term option and submits it to finalize the renewal. The id
 * arrives as an intent extra, and an id of "-1" swaps in the no-renewal wording. Pad and clear
 * events go to helper listeners that receive this activity. Submitting shows a saving dialog,
 * encodes the pad's bitmap as a PNG request body and enqueues the finalize call with a
 * SubmitRenewalCallback holding this activity.
 */
package com.garberen.android.ui.leaserenewal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.api.lease.LeaseRenewalApi
import com.garberen.android.util.BitmapRequestBodies
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.ThrottledClickListener
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.activity_lease_renewal_signature.*

class LeaseRenewalSignatureActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TERM_OPTION_ID = "extras.term_option_id"

        fun create(context: Context, termOptionId: String): Intent {
            return Intent(context, LeaseRenewalSignatureActivity::class.java).apply {
                putExtra(EXTRA_TERM_OPTION_ID, termOptionId)
            }
        }
    }

    private lateinit var termOptionId: String

    private val leaseRenewalApi: LeaseRenewalApi by lazy { LeaseRenewalApi.get() }
    // Built lazily by SavingDialogProvider on first access; onDestroy reads it, so the dialog is
    // created there if no submit ever happened.
    internal val savingDialog: MaterialDialog by lazy(SavingDialogProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_renewal_signature)

        val extraTermOptionId = intent.extras?.getString(EXTRA_TERM_OPTION_ID)
        if (extraTermOptionId == null) {
            CrashReporter.captureMessage("LeaseRenewalSignatureActivity started without termOptionId extra")
            finish()
            // The return is required because finish does not stop onCreate, and the code below
            // reads the lateinit termOptionId, which would throw if it were never set.
            return
        }
        termOptionId = extraTermOptionId

        basicToolbar.setTitle(R.string.lease_renewal_signature_title)
        basicToolbar.setNavigationOnClickListener { onBackPressed() }

        // "-1" is the option for not renewing
        if (termOptionId == "-1") {
            leaseRenewalSignatureText.setText(R.string.lease_renewal_signature_text_no_renew)
        }

        leaseRenewalSignaturePad.setOnSignedListener(LeaseRenewalSignaturePadListener(this))
        leaseRenewalSignatureClearButton.setOnClickListener(ClearSignatureClickListener(this))
        leaseRenewalSignatureSubmitButton.setOnClickListener(object : ThrottledClickListener(500) {
            override fun onThrottledClick(v: View) {
                submitSignature()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog that is still showing from outliving the activity's
        // window.
        savingDialog.dismiss()
    }

    private fun submitSignature() {
        savingDialog.show()

        // The bitmap is read at click time, so it reflects whatever is on the pad when submit is
        // pressed.
        val signature = leaseRenewalSignaturePad.signatureBitmap
        val requestBody = BitmapRequestBodies.toPngRequestBody(signature)
        leaseRenewalApi.finalizeRenewal(termOptionId, requestBody)
            .enqueue(SubmitRenewalCallback(this))
    }
}
