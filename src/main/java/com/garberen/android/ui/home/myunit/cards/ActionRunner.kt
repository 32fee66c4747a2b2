/*
 * Wraps an archive-visitor request as a no-argument function that executes the request each time
 * it is invoked.
 */
package com.garberen.android.ui.home.myunit.cards

import com.garberen.android.api.visitor.ArchiveVisitorRequest

class ActionRunner(private val action: ArchiveVisitorRequest) : () -> Unit {

    override operator fun invoke() {
        action.execute()
    }
}
