/*
 * Builds the shared card used on the unit screen, made of a title, an add button, a row container,
 * and an empty-state text with a background icon. createCard inflates and configures the card and
 * returns it. The builders shown here then add the returned card to linearLayout themselves and
 * put rows into its row container, found by ViewIdResources.myUnitCardRowLayout. showDeleteDialog
 * asks the user to confirm before a delete action runs.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.ViewIdResources
import com.garberen.android.util.inflate
import com.garberen.android.util.setVisible
import com.garberen.bakerblock.R

object MyUnitCardBuilder {

    fun createCard(linearLayout: LinearLayout,
                   @StringRes title: Int? = null,
                   titleText: String? = null,
                   @StringRes emptyText: Int? = null,
                   @DrawableRes iconRes: Int? = null,
                   onAddClick: () -> Unit = {},
                   showAddButton: Boolean = true,
                   showEmpty: Boolean): View {
        val cardView: View = linearLayout.inflate(R.layout.my_unit_card)
        // A title resource wins. titleText is used only when title is null, and if both are null
        // the title text is set to null.
        if (title != null) {
            cardView.findViewById<TextView>(ViewIdResources.myUnitCardTitle).apply {
                text = cardView.context.getString(title)
            }
        } else {
            cardView.findViewById<TextView>(ViewIdResources.myUnitCardTitle).apply {
                text = titleText
            }
        }
        // When emptyText is null, the empty-state text view is left unchanged.
        emptyText?.let {
            cardView.findViewById<TextView>(ViewIdResources.myUnitCardEmptyText).apply {
                text = cardView.context.getString(emptyText)
            }
        }

        // onAddClick defaults to an empty lambda, so a card with a visible add button and no
        // handler ignores taps.
        cardView.findViewById<ImageButton>(ViewIdResources.myUnitCardAddButton).setOnClickListener(ClickActionListener(onAddClick))
        cardView.findViewById<ImageButton>(ViewIdResources.myUnitCardAddButton).setVisible(showAddButton)
        // Rows and the empty state are exclusive. When showEmpty is true, the row container is
        // hidden and the empty text and background icon are shown. When it is false, the reverse
        // happens. The flag is fixed here, so callers must compute it from their data before rows
        // are added.
        cardView.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).setVisible(!showEmpty)
        cardView.findViewById<TextView>(ViewIdResources.myUnitCardEmptyText).setVisible(showEmpty)
        cardView.findViewById<ImageView>(ViewIdResources.myUnitCardBackgroundIcon).setVisible(showEmpty)

        // The hierarchy listener is set on the row container and is given the whole card, so
        // changes to the rows, such as a row removed after a delete, can be reflected on the card.
        cardView.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).setOnHierarchyChangeListener(MyUnitCardChildListener(cardView))

        // Set background icon
        iconRes?.let {
            // With no iconRes, the background icon view keeps its layout image.
            cardView.findViewById<ImageView>(ViewIdResources.myUnitCardBackgroundIcon).apply {
                setImageResource(iconRes)
            }
        }

        return cardView
    }

    /**
     * A shorthand with positional arguments that passes no titleText and always shows the add
     * button.
     */
    fun createCard(linearLayout: LinearLayout, @StringRes title: Int, @StringRes emptyTextResId: Int, @DrawableRes backgroundResId: Int,
                   onAddClick: () -> Unit, isShowEmptyText: Boolean) = createCard(linearLayout, title, null, emptyTextResId, backgroundResId, onAddClick, true, isShowEmptyText)

    /**
     * Asks for confirmation; onDelete runs only through ConfirmActionListener, never on cancel.
     */
    fun showDeleteDialog(context: Context, @StringRes messageRes: Int, onDelete: () -> Unit) {
        MaterialDialog.Builder(context)
            .content(messageRes)
            .positiveText(R.string.delete)
            .negativeText(android.R.string.cancel)
            .onPositive(ConfirmActionListener(onDelete))
            .show()
    }
}
