package com.garberen.android.ui.home.messages

import com.garberen.android.api.message.MessageThreadsApi

/**
 * Default source for the messages API client.
 */
internal object DefaultServiceFactory : () -> MessageThreadsApi {
    override fun invoke() = MessageThreadsApi.create()
}
