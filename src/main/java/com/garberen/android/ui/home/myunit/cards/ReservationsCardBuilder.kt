/*
 * Adds the reservations card to linearLayout. Each reservation gets a row with an options button,
 * followed by one row per checked-out rentable with no options. The empty state appears only when
 * both lists are empty. A reservation row's options button opens a dialog, and picking delete
 * there removes the row after the server confirms.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.widget.LinearLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.ViewIdResources
import com.garberen.android.model.UserRentable
import com.garberen.android.model.Reservation
import com.garberen.android.util.DateParser
import com.garberen.bakerblock.R

object ReservationsCardBuilder {

    fun addReservationCards(reservations: List<Reservation>,
                            userRentables: List<UserRentable>,
                            linearLayout: LinearLayout,
                            onAddClick: () -> Unit) {
        // showEmpty must account for both lists, because rentable rows also go into this card.
        val reservationCardView = MyUnitCardBuilder.createCard(linearLayout,
                title = R.string.my_unit_card_title_reservations,
                emptyText = R.string.my_unit_card_empty_text_reservations,
                iconRes = R.drawable.card_background_reservations,
                onAddClick = onAddClick,
                showEmpty = reservations.isEmpty() && userRentables.isEmpty())
        linearLayout.addView(reservationCardView)

        // Add existing reservations
        for (reservation in reservations) {
            // Reservations with an end time show a date range, while the rest show only the start
            // date.
            val subtitle = if (reservation.hasEndTime) {
                DateParser.formatDateRange(reservation.startsAt, reservation.endsAt)
            } else {
                DateParser.formatDate(reservation.startsAt)
            }
            val rowCard = MyUnitCardRowBuilder.createRowCard(reservationCardView.findViewById(ViewIdResources.myUnitCardRowLayout),
                    title = reservation.title,
                    subtitle = subtitle,
                    iconRes = R.drawable.ic_reservations_small,
                    onOptionsClick = { callback -> showOptionsDialog(reservationCardView.context, reservation, callback) })
            reservationCardView.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
        }

        // User rentables
        for (rentable in userRentables) {
            // The title joins number and name with a space, so number 12 and name "Kayak" give "12
            // Kayak". The subtitle is the formatted checkout date.
            val rowCard = MyUnitCardRowBuilder.createRowCard(reservationCardView.findViewById(ViewIdResources.myUnitCardRowLayout),
                    title = "${rentable.number} ${rentable.name}",
                    subtitle = DateParser.formatCheckedOutDate(rentable.checkedOutAt),
                    iconRes = R.drawable.ic_reservations_small,
                    showOptions = false)
            reservationCardView.findViewById<LinearLayout>(ViewIdResources.myUnitCardRowLayout).addView(rowCard)
        }
    }

    /**
     * Shows the reservation options titled with the reservation, and the selected index is handled
     * by ReservationOptionsListener.
     */
    private fun showOptionsDialog(context: Context, reservation: Reservation, callback: () -> Unit) {
        MaterialDialog.Builder(context)
                .title(reservation.title)
                .items(R.array.my_unit_reservation_options)
                .itemsCallback(ReservationOptionsListener(reservation, context, callback))
                .show()
    }
}
