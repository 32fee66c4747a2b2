/*
 * Guest registration screen. submit requires a non-blank name, then builds a Visitor from the name
 * and the delivery and meet-in-lobby boxes and sends it with CreateDeliveryRequest.
 * VisitorCreatedCallback returns home with a message on success, or shows the error on failure.
 */
package com.garberen.android.ui.authorizedentrants

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import com.garberen.android.ViewIdResources
import com.garberen.android.api.visitor.CreateDeliveryRequest
import com.garberen.android.model.Visitor
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.trimmedInput
import com.garberen.bakerblock.R

/**
 * Registers a guest, or a delivery when the delivery box is ticked, for the current user.
 */
class NewVisitorActivity : TrackedActivity() {
    override val screenName = "New Visitor"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_visitor)
        findViewById<Toolbar>(ViewIdResources.basicToolbar).setNavigationOnClickListener { onBackPressed() }
        findViewById<Button>(R.id.newVisitorSubmitButton).setOnClickListener { submit() }
    }

    private fun submit() {
        val nameInput = findViewById<EditText>(ViewIdResources.name_edittext)
        // Only the name is checked, and both checkboxes are sent as they stand, ticked or not.
        if (nameInput.trimmedInput().isEmpty()) {
            nameInput.error = getString(R.string.new_visitor_error_required)
            return
        }
        val visitor = Visitor(nameInput.trimmedInput(),
                findViewById<CheckBox>(ViewIdResources.delivery_checkbox).isChecked,
                findViewById<CheckBox>(ViewIdResources.meet_in_lobby).isChecked)
        val submitButton = findViewById<Button>(R.id.newVisitorSubmitButton)
        // Disabled before the request so repeated taps do not send it twice, and
        // VisitorCreatedCallback re-enables it only on failure.
        submitButton.isEnabled = false
        CreateDeliveryRequest(visitor, VisitorCreatedCallback(this, submitButton, R.string.msg_visitor_created)).execute()
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, NewVisitorActivity::class.java)
    }
}
