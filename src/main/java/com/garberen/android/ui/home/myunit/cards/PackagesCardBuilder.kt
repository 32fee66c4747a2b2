/*
 * Adds the packages card to linearLayout with no add button, then adds one row per package into
 * the card's row container. The empty state is shown only for an empty list. Package rows have no
 * options button, so they can't be removed from here.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.LinearLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.model.Package
import com.garberen.android.util.DateParser
import com.garberen.bakerblock.R

object PackagesCardBuilder {

    fun addPackageCards(packages: List<Package>, linearLayout: LinearLayout) {
        val packageCardView = MyUnitCardBuilder.createCard(linearLayout,
                title = R.string.my_unit_card_title_packages,
                emptyText = R.string.my_unit_card_empty_text_packages,
                iconRes = R.drawable.card_background_packages,
                showAddButton = false,
                showEmpty = packages.isEmpty())
        linearLayout.addView(packageCardView)

        // Add existing packages
        for (pkg in packages) {
            // The subtitle is the formatted creation date. A non-blank description is appended, so
            // "Left at door" gives "<date> - Left at door", while a null or blank description
            // gives the date alone.
            var subtitle = DateParser.formatDate(pkg.createdAt)
            if (!pkg.description.isNullOrBlank()) {
                subtitle = "$subtitle - ${pkg.description}"
            }
            // Each row is built against the card's row container and is then added to that same
            // container.
            val rowCard = MyUnitCardRowBuilder.createRowCard(packageCardView.findViewById(ViewIdResources.myUnitCardRowLayout),
                    title = pkg.vendor,
                    subtitle = subtitle,
                    iconRes = R.drawable.ic_package,
                    showOptions = false)
            packageCardView.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
        }
    }
}
