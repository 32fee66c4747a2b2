package com.garberen.android.ui.home.messages

import com.garberen.android.api.message.MessagesApi

/**
 * Default source for the messages API client.
 */
internal object DefaultServiceFactory : () -> MessagesApi {
    override fun invoke() = MessagesApi.create()
}
