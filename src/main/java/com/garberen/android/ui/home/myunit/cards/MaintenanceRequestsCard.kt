/*
 * Builds the maintenance requests card with one row per request, in list order. Each row shows the
 * creation time, formatted by Util.calendarToMyUnitTime, with the summary below it and the
 * request's photo URL as its image. Rows offer no options, and tapping a whole row reports its
 * request to onMaintenanceRequestClick.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.LinearLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MaintenanceRequest
import com.garberen.android.util.Util
import com.garberen.bakerblock.R

object MaintenanceRequestsCard {

    fun renderMaintenanceRequests(maintenanceRequests: List<MaintenanceRequest>,
                                  linearLayout: LinearLayout,
                                  onAddClick: () -> Unit,
                                  onMaintenanceRequestClick: (MaintenanceRequest) -> Unit) {
        val card = MyUnitCardBuilder.createCard(
                linearLayout,
                R.string.my_unit_card_title_maintenance_requests,
                emptyTextResId = R.string.my_unit_card_empty_text_maintenance_requests,
                backgroundResId = R.drawable.card_background_maintenance_requests,
                onAddClick = onAddClick,
                isShowEmptyText = maintenanceRequests.isEmpty())

        linearLayout.addView(card)

        for (maintenanceRequest in maintenanceRequests) {
            val row = card.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout)
            val rowCard = MyUnitCardRowBuilder.createRowCard(row, Util.calendarToMyUnitTime(maintenanceRequest.createdAt),
                    maintenanceRequest.summary,
                    imageUrl = maintenanceRequest.photoUrl,
                    showOptions = false)
            card.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
            // The listener is set after the row is added. Each listener holds its own request, so
            // a tap reports that row's request rather than the last one in the loop.
            rowCard.setOnClickListener(MaintenanceRequestClickListener(maintenanceRequest,
                    onMaintenanceRequestClick))
        }
    }
}
