/*
 * Builds a MessageThreadAdapter wired to the activity's multi-selector and to its update, click,
 * mark-read and archive handlers as method references.
 */
package com.garberen.android.ui.home.messages

internal class MessagesAdapterFactory(private val activity: MessagesActivity) : () -> MessageThreadAdapter {
    override fun invoke() = MessageThreadAdapter(
        activity.multiSelector,
        activity::onMessageThreadsUpdated,
        activity::onMessageThreadClicked,
        activity::onMessageThreadMarkedRead,
        activity::onMessageThreadArchived
    )
}
