/*
 * Screen for authorizing a recurring entrant. onCreate shows the current building's terms and
 * wires the back arrow and the submit button. submit checks the three text fields and the expiry
 * date, builds an AuthorizedEntrant and sends it with CreateVisitorRequest. VisitorCreatedCallback
 * handles the reply.
 */
package com.garberen.android.ui.authorizedentrants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.api.visitor.CreateVisitorRequest
import com.garberen.android.model.AuthorizedEntrant
import com.garberen.android.ui.views.DatePickerView
import com.garberen.android.util.trimmedInput
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R
import java.util.Calendar

/**
 * Authorizes someone (a cleaner, a dog walker) to enter the unit on the given dates until the
 * expiry date, under the building's terms.
 */
class NewAuthorizedEntrantActivity : TrackedActivity() {
    override val screenName = "New Authorized Entrant"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_authorized_entrant)
        findViewById<Toolbar>(ViewIdResources.basicToolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<TextView>(ViewIdResources.terms_and_conditions_text).text =
                Application.getInstance().currentBuilding.authorizedEntrantsTerms
        findViewById<Button>(R.id.newAuthorizedEntrantSubmitButton).setOnClickListener { submit() }
    }

    private fun submit() {
        val inputs = listOf(ViewIdResources.name_edittext, ViewIdResources.company_edittext, ViewIdResources.entry_dates_edittext)
                .map { findViewById<EditText>(it) }
        // Marks every empty field at once rather than stopping at the first, so the user sees all
        // missing entries together.
        inputs.filter { it.trimmedInput().isEmpty() }.forEach { it.error = getString(R.string.new_visitor_error_required) }
        val expiresAt = findViewById<DatePickerView>(R.id.newAuthorizedEntrantExpiresAt).currentDate
        // Cleared when a date is set, so an earlier error does not linger after the user picks
        // one.
        findViewById<TextView>(ViewIdResources.expires_at_textview).error = if (expiresAt == null) getString(R.string.new_visitor_error_required) else null
        if (expiresAt == null || inputs.any { it.trimmedInput().isEmpty() }) return

        // The picker's monthValue is 1-based while Calendar months are 0-based, so the 2nd of
        // March becomes set(year, 2, 2). The time of day stays at the current time from
        // getInstance.
        val expiresAtCalendar = Calendar.getInstance().apply { set(expiresAt.year, expiresAt.monthValue - 1, expiresAt.dayOfMonth) }
        val entrant = AuthorizedEntrant(inputs[0].trimmedInput(), inputs[1].trimmedInput(), inputs[2].trimmedInput(),
                expiresAtCalendar, findViewById<CheckBox>(ViewIdResources.terms_and_conditions_checkbox).isChecked)
        val submitButton = findViewById<Button>(R.id.newAuthorizedEntrantSubmitButton)
        // Disabled so another tap does not send a second request while this one runs. The callback
        // enables it again on failure.
        submitButton.isEnabled = false
        CreateVisitorRequest(entrant, VisitorCreatedCallback(this, submitButton, R.string.msg_authorized_entrant_created)).execute()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, NewAuthorizedEntrantActivity::class.java)
    }
}
