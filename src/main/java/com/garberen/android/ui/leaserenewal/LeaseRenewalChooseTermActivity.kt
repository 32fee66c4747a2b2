/*
 * Lets the user pick one of the current user's lease renewal term options and starts the agreement
 * step for it. The options come from the cached current user when one is present; otherwise the
 * current user is fetched, stored as the session and read again. Each option becomes a radio
 * button whose tag carries the option id, and picking one enables the next button. The agreement
 * screen is started for a result, and a RESULT_OK reply closes this screen too, ending the renewal
 * flow.
 */
package com.garberen.android.ui.leaserenewal

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.garberen.android.Application
import com.garberen.android.api.user.CurrentUserRequest
import com.garberen.android.model.LeaseRenewal
import com.garberen.android.ui.messages.NewMessageActivity
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.ThrottledClickListener
import com.garberen.android.util.makeToast
import com.garberen.android.util.setVisible
import com.garberen.android.util.toastNetworkError
import com.garberen.bakerblock.R
import kotlinx.android.synthetic.main.activity_lease_renewal_choose_term.*

class LeaseRenewalChooseTermActivity : AppCompatActivity() {

    companion object {
        private const val RC_RENEW_SIGN = 100

        fun createIntent(context: Context): Intent {
            return Intent(context, LeaseRenewalChooseTermActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lease_renewal_choose_term)

        basicToolbar.setTitle(R.string.lease_renewal_choose_term_title)
        basicToolbar.setNavigationOnClickListener { onBackPressed() }

        // Only a missing renewal triggers a network fetch; a cached one is shown at once.
        val leaseRenewal = Application.getInstance().currentUser.leaseRenewal
        if (leaseRenewal == null) {
            leaseTermOptionsProgressBar.setVisible(true)

            CurrentUserRequest.fetch(
                { jsonResponse ->
                    leaseTermOptionsProgressBar.setVisible(false)
                    // The session must be stored first, because the renewal is read back from
                    // currentUser on the next line.
                    Application.getInstance().setSession(jsonResponse)

                    val lr = Application.getInstance().currentUser.leaseRenewal
                    if (lr != null) {
                        populateTermOptions(lr)
                    } else {
                        // If even the freshly fetched user has no renewal, the screen reports it,
                        // closes and shows an error toast instead of an empty list.
                        CrashReporter.captureMessage("LeaseRenewalChooseTermActivity started but current user has no lease renewal")
                        finish()
                        this@LeaseRenewalChooseTermActivity.makeToast(R.string.lease_renewal_error_missing)
                    }
                },
                { _, message, _, _ ->
                    leaseTermOptionsProgressBar.setVisible(false)
                    // On a network failure the progress bar hides, but the screen stays open with
                    // no options listed.
                    this@LeaseRenewalChooseTermActivity.toastNetworkError(message)
                }
            )
        } else {
            populateTermOptions(leaseRenewal)
        }

        // A checkedId of -1 means the selection was cleared, which disables the next button.
        leaseTermRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            leaseRenewalNextButton.isEnabled = checkedId != -1
        }

        leaseRenewalNextButton.setOnClickListener(object : ThrottledClickListener(500) {
            override fun onThrottledClick(v: View) {
                proceedToAgreement()
            }
        })

        leaseRenewalAskQuestionButton.setOnClickListener(object : ThrottledClickListener(500) {
            override fun onThrottledClick(v: View) {
                openAskQuestion()
            }
        })
    }

    private fun populateTermOptions(leaseRenewal: LeaseRenewal) {

        val inflater = layoutInflater

        for (option in leaseRenewal.termOptions) {
            // With attachToRoot set to true, inflate returns the group rather than the new button,
            // so the button is taken as the group's last child.
            inflater.inflate(R.layout.lease_term_option_radio_button, leaseTermRadioGroup, true)
            val rb = leaseTermRadioGroup.getChildAt(leaseTermRadioGroup.childCount - 1) as RadioButton
            rb.text = option.label
            // The tag holds the option id, which proceedToAgreement reads back as a String.
            rb.tag = option.id
        }
    }

    private fun proceedToAgreement() {
        // get the selected term option:
        val checkedRadioButtonId = leaseTermRadioGroup.checkedRadioButtonId
        // Returns early when nothing is selected, as a guard alongside the button's enabled state.
        if (checkedRadioButtonId == -1) {
            return
        }
        val selectedRadioButton = leaseTermRadioGroup.findViewById<RadioButton>(checkedRadioButtonId)
        val termOptionId = selectedRadioButton.tag as? String
        if (termOptionId != null) {
            val intent = LeaseRenewalAgreementActivity.create(this@LeaseRenewalChooseTermActivity, termOptionId)
            startActivityForResult(intent, RC_RENEW_SIGN)
        } else {
            // A tag that is not a String is only logged, and no screen is started.
            timber.log.Timber.d("Selected radio doesn't have a tag")
        }
    }

    private fun openAskQuestion() {
        val intent = NewMessageActivity.createIntent(this@LeaseRenewalChooseTermActivity, getString(R.string.lease_renewal_message_subject_ask_question))
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // LeaseRenewalAgreementActivity replies RESULT_OK only after its signature step succeeded;
        // a cancelled or backed-out agreement leaves this chooser open.
        if (requestCode == RC_RENEW_SIGN && resultCode == Activity.RESULT_OK) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
