/*
 * Supplies whatever MessageThreadsApi.create returns, each time it is invoked.
 */
package com.garberen.android.ui.home.messages

import com.garberen.android.api.message.MessageThreadsApi

internal object MessagesApiFactory : () -> MessageThreadsApi {
    override fun invoke() = MessageThreadsApi.create()
}
