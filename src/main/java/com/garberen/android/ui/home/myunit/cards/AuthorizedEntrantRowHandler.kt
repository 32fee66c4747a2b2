/*
 * Serves as a row's options handler: it receives the row-removal function and hands it, together
 * with the entrant and the view's context, to AuthorizedEntrantsCard.confirmDeleteEntrant.
 */
package com.garberen.android.ui.home.myunit.cards

import android.view.View
import com.garberen.android.model.AuthorizedEntrant

class AuthorizedEntrantRowHandler(private val entrant: AuthorizedEntrant,
                                  private val view: View) : (() -> Unit) -> Unit {

    override operator fun invoke(removeRow: () -> Unit) {
        showEntrantOptions(removeRow)
    }

    private fun showEntrantOptions(removeRow: () -> Unit) {
        AuthorizedEntrantsCard.confirmDeleteEntrant(view.context, entrant, removeRow)
    }
}
