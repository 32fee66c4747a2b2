/*
 * Builds the guests card with one row per visitor, in list order. A row's second line is the
 * formatted check-in time, or the invited text when the visitor has none. Only visitors without a
 * check-in get an options action. That action opens a delete confirmation and, once confirmed,
 * executes an ArchiveVisitorRequest with a GuestDeleteCallback, which runs the row's removal
 * action on success.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.widget.LinearLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.api.visitor.ArchiveVisitorRequest
import com.garberen.android.model.Visitor
import com.garberen.android.util.Util
import com.garberen.bakerblock.R

object GuestsCard {

    private fun showDeleteGuestDialog(context: Context, visitor: Visitor, onDelete: () -> Unit) {
        // Built right away but executed only from the dialog's confirm lambda.
        val request = ArchiveVisitorRequest(visitor.id,  GuestDeleteCallback(context, onDelete))
        MyUnitCardBuilder.showDeleteDialog(
                context,
                R.string.my_unit_card_dialog_delete_guest
        ) { request.execute() }
    }

    fun renderGuests(visitors: List<Visitor>,
                     linearLayout: LinearLayout,
                     onAddClick: () -> Unit) {
        val card = MyUnitCardBuilder.createCard(
                linearLayout,
                R.string.my_unit_card_title_guests,
                emptyTextResId = R.string.my_unit_card_empty_text_guests,
                backgroundResId = R.drawable.card_background_guests,
                onAddClick = onAddClick,
                isShowEmptyText = visitors.isEmpty())

        linearLayout.addView(card)

        for (visitor in visitors) {
            // checkedInAt decides both this text and whether the row offers deletion below.
            val dateText: String = if (visitor.checkedInAt != null) {
                Util.formatDateTime(visitor.checkedInAt)
            } else card.context.getString(R.string.my_unit_invited)
            val row = card.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout)
            val rowCard = MyUnitCardRowBuilder.createRowCard(row, visitor.name, dateText,
                    R.drawable.ic_guests_small,
                    showOptions = visitor.checkedInAt == null) { removeRow ->
                val context = card.context
                showDeleteGuestDialog(context, visitor, removeRow)
            }
            card.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
        }
    }
}
