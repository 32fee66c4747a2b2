/*
 * Builds the move-in report card. bindMoveInReport inflates the card, appends it to the given
 * LinearLayout, fills the due-date and days-left texts from the report, and wires the button to
 * the caller's callback.
 */
package com.garberen.android.ui.home.myunit.cards

import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.garberen.android.ViewIdResources
import com.garberen.android.model.MoveInReport
import com.garberen.android.util.inflate
import com.garberen.bakerblock.R
import java.text.SimpleDateFormat
import java.util.Locale

object MoveInReportCard {
    /**
     * Month and day without leading zeros, e.g. March 7 becomes 3/7.
     */
    private val dateFormat = SimpleDateFormat("M/d", Locale.US)

    fun bindMoveInReport(moveInReport: MoveInReport, linearLayout: LinearLayout, onGetStartedClick: () -> Unit) {
        val itemView = linearLayout.inflate(R.layout.my_unit_card_move_in_report)
        linearLayout.addView(itemView)

        val formattedDueAt = dateFormat.format(moveInReport.dueAt)
        val daysLeft = moveInReport.daysLeft

        // daysLeft picks the plural form and formattedDueAt fills the placeholder, so 1 day left
        // with a 3/7 due date gives the singular string with "3/7".
        itemView.findViewById<TextView>(ViewIdResources.moveInReportDueBy).text =
            itemView.context.resources.getQuantityString(R.plurals.my_unit_card_move_in_report_due_by, daysLeft, formattedDueAt)

        itemView.findViewById<TextView>(ViewIdResources.moveInReportDaysLeft).text =
            itemView.context.resources.getQuantityString(R.plurals.my_unit_card_move_in_report_days_left, daysLeft, daysLeft)

        itemView.findViewById<Button>(ViewIdResources.moveInReportStartButton).apply {
            // A started report shows the resume label, otherwise the start label; both run the
            // same onGetStartedClick.
            text = if (moveInReport.isStarted) {
                itemView.context.getString(R.string.my_unit_card_move_in_button_resume)
            } else {
                itemView.context.getString(R.string.my_unit_card_move_in_button_start)
            }
        }

        itemView.findViewById<Button>(ViewIdResources.moveInReportStartButton).setOnClickListener { onGetStartedClick() }
    }
}
