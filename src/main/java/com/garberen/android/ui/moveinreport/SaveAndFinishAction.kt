/*
 * Finishes the activity reached through the toolbar listener; the save-and-quit item hands it to
 * runSaveAction.
 */
package com.garberen.android.ui.moveinreport

internal class SaveAndFinishAction(private val toolbarListener: ToolbarMenuListener) : () -> Unit {
    override fun invoke() = finishActivity()
    private fun finishActivity() {
        toolbarListener.activity.finish()
    }
}
