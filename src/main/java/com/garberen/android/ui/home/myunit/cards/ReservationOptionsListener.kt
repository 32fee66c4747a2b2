/*
 * Acts on the item picked in the reservation options dialog. Index 0 opens a calendar editor
 * prefilled with the reservation's title, start and end. Index 1 sends a delete request whose
 * outcome is handled by ReservationDeleteCallback. The context and callback fields are public so
 * that the callback can show toasts and remove the row.
 */
package com.garberen.android.ui.home.myunit.cards

import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.api.reservation.DeleteReservationRequest
import com.garberen.android.model.Reservation

class ReservationOptionsListener(private val reservation: Reservation,
                                 val context: Context,
                                 val callback: () -> Unit) : MaterialDialog.ListCallback {

    override fun onSelection(dialog: MaterialDialog?, view: View?, index: Int, text: CharSequence?) {
        // Indexes follow the item order of R.array.my_unit_reservation_options, and any other
        // index does nothing.
        when (index) {
            0 -> {
                // Intent to edit this reservation as a calendar event
                val intent = Intent(Intent.ACTION_EDIT)
                // ACTION_EDIT with the calendar event MIME type asks a calendar app to edit a new
                // event. Times are passed as millisecond timestamps.
                intent.type = "vnd.android.cursor.item/event"
                intent.putExtra(CalendarContract.Events.ALL_DAY, false)
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, reservation.startsAt.timeInMillis)
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, reservation.endsAt.timeInMillis)
                intent.putExtra(CalendarContract.Events.TITLE, reservation.title)
                ContextCompat.startActivity(context, intent, null)
            }
            1 -> {
                // Remove reservation
                DeleteReservationRequest(reservation.id, ReservationDeleteCallback(this)).execute()
            }
        }
    }
}
