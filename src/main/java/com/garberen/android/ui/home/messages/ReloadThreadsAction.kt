/*
 * Callback that reloads the activity's message threads, passing true to loadThreadsOf.
 */
package com.garberen.android.ui.home.messages

internal class ReloadThreadsAction(private val activity: MessagesActivity) : () -> Unit {
    override fun invoke() {
        MessagesActivity.loadThreadsOf(activity, true)
    }
}
