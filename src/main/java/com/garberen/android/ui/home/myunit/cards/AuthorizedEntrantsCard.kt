/*
 * Builds the authorized-entrants card inside a parent layout and lets each row be deleted.
 * renderAuthorizedEntrants creates the card through MyUnitCardBuilder, adds it to the parent, and
 * then appends one row per entrant to the card's row layout in list order. A row for an entrant
 * who has not checked in gets an options action that opens a confirmation dialog. Only confirming
 * that dialog executes an ArchiveVisitorRequest, whose callback receives the row's removal action.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.widget.LinearLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.api.visitor.ArchiveVisitorRequest
import com.garberen.android.model.AuthorizedEntrant
import com.garberen.bakerblock.R

object AuthorizedEntrantsCard {

    private fun showDeleteEntrantDialog(context: Context,
                                        authorizedEntrant: AuthorizedEntrant,
                                        onDelete: () -> Unit) {
        // The request is built before the dialog appears, but execute runs only inside the confirm
        // lambda given to showDeleteDialog, so cancelling leaves it unsent.
        val request = ArchiveVisitorRequest(authorizedEntrant.id, AuthorizedEntrantDeleteCallback(
                context, onDelete))
        MyUnitCardBuilder.showDeleteDialog(context,
                R.string.my_unit_card_dialog_delete_authorized_entrant) { request.execute() }
    }

    /**
     * Public entry to the same confirmation flow, for callers outside this card.
     */
    fun confirmDeleteEntrant(context: Context, authorizedEntrant: AuthorizedEntrant, onDelete: () -> Unit) = showDeleteEntrantDialog(context, authorizedEntrant, onDelete)

    fun renderAuthorizedEntrants(authorizedEntrants: List<AuthorizedEntrant>,
                                 linearLayout: LinearLayout,
                                 onAddClick: () -> Unit) {
        val card = MyUnitCardBuilder.createCard(
                linearLayout,
                R.string.my_unit_card_title_authorized_entrants,
                emptyTextResId = R.string.my_unit_card_empty_text_authorized_entrants,
                backgroundResId = R.drawable.card_background_authorized_entrants,
                onAddClick = onAddClick,
                isShowEmptyText = authorizedEntrants.isEmpty())

        linearLayout.addView(card)

        for (authorizedEntrant in authorizedEntrants) {
            val context = card.context
            val formattedNameCompany = context.getString(
                    R.string.formatted_my_unit_authorized_entrant_name_company,
                    authorizedEntrant.name.trim(), authorizedEntrant.company.trim())
            // A null checkedInAt reads as invited and any other value as checked in; the result
            // becomes the first argument of the entry-dates string.
            val status = authorizedEntrant.checkedInAt.let { card.context.getString(if (it == null) R.string.my_unit_invited else R.string.my_unit_checked_in) }
            val formattedEntryDates = card.context.getString(R.string.formatted_my_unit_authorized_entrant_entry_dates, status, authorizedEntrant.entryDates)
            val row = card.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout)
            val rowCard = MyUnitCardRowBuilder.createRowCard(
                    row, formattedNameCompany, formattedEntryDates,
                    R.drawable.ic_authorized_entrant_small,
                    showOptions = authorizedEntrant.checkedInAt == null,
                    onOptionsClick = { removeRow -> showDeleteEntrantDialog(card.context, authorizedEntrant, removeRow) })
            card.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
        }
    }
}
