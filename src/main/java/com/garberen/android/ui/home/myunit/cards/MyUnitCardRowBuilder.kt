/*
 * Inflates one row for a card's row container, filling in the title, the subtitle, an optional
 * icon, an optional remote image and an options button. The row is returned and is not added here,
 * so callers add it to the same container they passed in. The options button gets a
 * RemoveViewOnClickListener. That listener gives onOptionsClick a function that removes this row
 * from the container, and callers run it only after a successful delete.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.garberen.android.ViewIdResources
import com.garberen.android.util.inflate
import com.garberen.android.util.loadImage
import com.garberen.android.util.setVisible
import com.garberen.bakerblock.R

object MyUnitCardRowBuilder {

    fun createRowCard(linearLayout: LinearLayout,
                      title: String,
                      subtitle: String,
                      @DrawableRes iconRes: Int? = null,
                      imageUrl: String? = null,
                      showOptions: Boolean = true,
                      onOptionsClick: ((() -> Unit) -> Unit)? = null): View {
        val rowCard = linearLayout.inflate(R.layout.my_unit_card_row)
        rowCard.findViewById<TextView>(ViewIdResources.myUnitCardRowTitle).apply {
            text = title
        }
        rowCard.findViewById<TextView>(ViewIdResources.myUnitCardRowSubtitle).apply {
            text = subtitle
        }
        // The icon is shown only when iconRes is non-null, and it is hidden otherwise.
        rowCard.findViewById<ImageView>(ViewIdResources.myUnitCardRowIcon).setVisible(iconRes != null)
        iconRes?.let {
            rowCard.findViewById<ImageView>(ViewIdResources.myUnitCardRowIcon).apply {
                setImageResource(iconRes)
            }
        }
        // A null, empty or whitespace-only URL hides the image view and skips loading, so nothing
        // is requested for blank URLs.
        rowCard.findViewById<ImageView>(ViewIdResources.myUnitCardRowImage).setVisible(!imageUrl.isNullOrBlank())
        if (!imageUrl.isNullOrBlank()) {
            rowCard.findViewById<ImageView>(ViewIdResources.myUnitCardRowImage).loadImage(imageUrl)
        }
        // The listener is attached even when showOptions is false or onOptionsClick is null. With
        // a null callback, a click does nothing.
        rowCard.findViewById<ImageButton>(ViewIdResources.myUnitCardRowOptionsButton).setVisible(showOptions)
        rowCard.findViewById<ImageButton>(ViewIdResources.myUnitCardRowOptionsButton).setOnClickListener(RemoveViewOnClickListener(onOptionsClick, linearLayout, rowCard))
        return rowCard
    }
}
