/*
 * Adds the rent card to linearLayout with exactly one row showing the rent title and amount. The
 * caller decides whether the add button is shown and what it does.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.LinearLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.model.RentCard
import com.garberen.bakerblock.R

object RentCardBuilder {

    fun addRentCard(rentCardData: RentCard,
                    linearLayout: LinearLayout,
                    showAddButton: Boolean,
                    onAddClick: () -> Unit) {
        // showEmpty is false because one row is always added below.
        val cardView = MyUnitCardBuilder.createCard(linearLayout,
                title = R.string.my_unit_card_title_rent,
                onAddClick = onAddClick,
                showAddButton = showAddButton,
                showEmpty = false)
        linearLayout.addView(cardView)

        // Add rent details
        val rowCard = MyUnitCardRowBuilder.createRowCard(cardView.findViewById(ViewIdResources.myUnitCardRowLayout),
                title = rentCardData.title,
                subtitle = "$" + rentCardData.amount,
                iconRes = R.drawable.ic_pay,
                showOptions = false)
        cardView.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
    }
}
