/*
 * Inflates the lease renewal card into the parent and fills its due-by text from the renewal's due
 * date. It then wires the details button to the caller's action through a throttled listener.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.LeaseRenewal
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.text.SimpleDateFormat
import java.util.Locale

object LeaseRenewalCard {

    /**
     * Single-letter fields are not zero padded, so month and day print as one or two digits each,
     * with no year. This one formatter is shared by every call.
     */
    private val dateFormat = SimpleDateFormat("M/d", Locale.US)

    fun renderLeaseRenewal(leaseRenewal: LeaseRenewal,
                           linearLayout: LinearLayout,
                           onDetailsClick: () -> Unit) {
        val card = linearLayout.inflate(R.layout.my_unit_card_lease_renewal)
        linearLayout.addView(card)

        val formattedDueDate = dateFormat.format(leaseRenewal.dueDate)
        val dueBy = card.findViewById<TextView>(ViewIdResources.leaseRenewalDueBy)
        dueBy.text = card.context.getString(R.string.my_unit_card_lease_renewal_due_by,
                formattedDueDate)

        val detailsButton = card.findViewById<Button>(ViewIdResources.leaseRenewalDetailsButton)
        // 500 is the interval in milliseconds passed to ThrottledClickListener; the base class
        // decides when the click reaches onDetailsClick.
        detailsButton.setOnClickListener(LeaseRenewalDetailsClickListener(500, onDetailsClick))
    }
}
