/*
 * Edits in either field go to a NewMessageTextWatcher, and the send item starts enabled only when
 * isValid holds. send disables the item and shows a progress dialog that cannot be cancelled, then
 * enqueues the request and leaves the outcome to SubmitMessageCallback. The lease-renewal offer
 * id, if the intent has one, is sent with the message.
 */
package com.garberen.android.ui.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.ViewIdResources
import com.garberen.android.api.message.createToManagement
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R

/**
 * A new message to management: a subject and a body, sent with the menu's send item. Opened from a
 * lease renewal screen it is about that renewal, and success goes back to the home screen.
 */
class NewMessageActivity : TrackedActivity() {

    override val screenName = "New Message"

    private val messagesApi by lazy(ApiServiceProvider.instance)

    /**
     * Null until the options menu is created, so send uses a safe call.
     */
    var sendItem: MenuItem? = null

    val progressDialog: MaterialDialog by lazy {
        // progress(true, 0) makes the progress indeterminate, and cancelable(false) keeps the
        // dialog up until it is dismissed in code.
        MaterialDialog.Builder(this).content(R.string.new_message_sending).progress(true, 0).cancelable(false).build()
    }

    /**
     * False unless createIntent received a subject or an offer id.
     */
    val isHomeFlow get() = intent.getBooleanExtra(EXTRA_HOME_FLOW, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_message)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val subjectInput = findViewById<EditText>(ViewIdResources.newMessageSubjectInput)
        // Only on a fresh start, so a subject the user edited is not overwritten after a recreate.
        if (savedInstanceState == null) intent.getStringExtra(EXTRA_SUBJECT)?.let { subjectInput.setText(it) }
        subjectInput.addTextChangedListener(NewMessageTextWatcher(this))
        findViewById<EditText>(ViewIdResources.newMessageBodyInput).addTextChangedListener(NewMessageTextWatcher(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_new_message, menu)
        // The starting state comes from the current text; for example, a prefilled subject with an
        // empty body leaves send disabled.
        sendItem = menu.findItem(R.id.action_send).apply { isEnabled = isValid() }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_send -> {
            send()
            true
        }
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun subject() = findViewById<EditText>(ViewIdResources.newMessageSubjectInput).text.toString().trim()

    private fun body() = findViewById<EditText>(ViewIdResources.newMessageBodyInput).text.toString().trim()

    /**
     * Both fields are trimmed, so a field of only spaces counts as empty and makes this false.
     */
    fun isValid() = subject().isNotEmpty() && body().isNotEmpty()

    private fun send() {
        // Disabled before the request goes out, so a second tap cannot send the message twice.
        sendItem?.isEnabled = false
        progressDialog.show()
        val offerId = intent.getStringExtra(EXTRA_LEASE_RENEWAL_OFFER_ID)
        // The type "LeaseRenewalOffer" is sent only with an offer id; without an id, both are
        // null.
        messagesApi.createToManagement(subject(), body(), offerId, offerId?.let { "LeaseRenewalOffer" })
            .enqueue(SubmitMessageCallback(this))
    }

    companion object {
        private const val EXTRA_SUBJECT = "com.garberen.android.extras.subject"
        private const val EXTRA_LEASE_RENEWAL_OFFER_ID = "com.garberen.android.extras.lease_renewal_offer_id"
        private const val EXTRA_HOME_FLOW = "com.garberen.android.extras.home_flow"

        /** A subject or an offer means a lease renewal screen opened this one. */
        fun createIntent(context: Context, subject: String? = null, leaseRenewalOfferId: String? = null): Intent =
            Intent(context, NewMessageActivity::class.java)
                .putExtra(EXTRA_SUBJECT, subject)
                .putExtra(EXTRA_LEASE_RENEWAL_OFFER_ID, leaseRenewalOfferId)
                .putExtra(EXTRA_HOME_FLOW, subject != null || leaseRenewalOfferId != null)
    }
}
