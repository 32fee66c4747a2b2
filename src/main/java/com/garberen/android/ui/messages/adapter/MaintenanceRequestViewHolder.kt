/*
 * Fills a recycled maintenance request row. It hides the image and category views when their
 * values are null or empty. It maps the raw status to a localized label and reports any status it
 * does not know. It shows either the resident's availability or the current building's permission
 * text, depending on whether a resident is required.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.model.feed.MaintenanceRequestMessagable
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.loadImage
import com.garberen.android.util.setVisible
import com.garberen.bakerblock.R

class MaintenanceRequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(maintenanceRequestMessagable: MaintenanceRequestMessagable) {
        with(itemView) {
            // Load maintenance request image.
            val requestImage = findViewById<ImageView>(ViewIdResources.messagableMaintenanceRequestImage)
            val imageUrl = maintenanceRequestMessagable.imageUrl
            val imageVisible = !imageUrl.isNullOrEmpty()
            requestImage.setVisible(imageVisible)
            // Loading runs even when the view was just hidden, so a null or empty URL still
            // reaches loadImage.
            findViewById<ImageView>(ViewIdResources.messagableMaintenanceRequestImage).loadImage(imageUrl)

            // Show maintenance request status.
            val status: String
            // Matching is exact and case sensitive. For example, "Open" or a null status falls to
            // the else branch, shows "-", and sends a report every time the row is bound.
            when (maintenanceRequestMessagable.status) {
                "new" ->
                    status = context.getString(R.string.messagable_maintenance_request_status_new)
                "open" ->
                    status = context.getString(R.string.messagable_maintenance_request_status_open)
                "closed" ->
                    status = context.getString(R.string.messagable_maintenance_request_status_closed)
                else -> {
                    status = "-"
                    // Report unknown status.
                    CrashReporter.captureMessage(
                            "Unknown maintenance request status: ${maintenanceRequestMessagable.status}")
                }
            }
            findViewById<TextView>(ViewIdResources.messagableMaintenanceRequestInfoText).text =
                    context.getString(R.string.messagable_maintenance_request_card_info, status)

            // Show maintenance request summary.
            findViewById<TextView>(ViewIdResources.messagableMaintenanceRequestSummaryText).text =
                    maintenanceRequestMessagable.summary

            val category = maintenanceRequestMessagable.category
            val categoryView = findViewById<TextView>(ViewIdResources.messagableMaintenanceRequestCategoryText)
            // Visibility is set on every bind because the row may be recycled from a request that
            // had a category. The text is still assigned when the category is null.
            categoryView.setVisible(!category.isNullOrEmpty())
            categoryView.text = category

            // Show resident permission text.
            val residentRequiredText = findViewById<TextView>(ViewIdResources.messagableMaintenanceRequestResidentRequiredText)
            // When a resident is required, their availability is formatted into the resident
            // template. Otherwise the text is read from the application's current building on
            // every bind.
            residentRequiredText.text =
                    if (maintenanceRequestMessagable.isResidentRequired)
                        context.getString(R.string.messagable_maintenance_request_resident_availability,
                                maintenanceRequestMessagable.residentAvailability)
                    else
                        Application.getInstance().currentBuilding.maintenancePermissionText
        }
    }

}
