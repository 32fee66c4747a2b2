/*
 * Opens the deal screen for the bound deal's id. It starts it from the context of the row view
 * passed in, not the clicked view.
 */
package com.garberen.android.ui.messages.adapter

import android.view.View
import com.garberen.android.model.feed.DealMessagable
import com.garberen.android.ui.home.deals.DealActivity

internal class DealClickListener(
        private val view: View,
        private val deal: DealMessagable
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val intent = DealActivity.createIntent(this@DealClickListener.view.context, deal.dealId)
        this@DealClickListener.view.context.startActivity(intent)
    }

}
