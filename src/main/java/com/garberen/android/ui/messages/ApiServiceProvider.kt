package com.garberen.android.ui.messages

import com.garberen.android.api.message.MessageThreadsApi

/**
 * As a plain function type it can be passed wherever a () -> MessageThreadsApi factory is expected.
 */
internal class ApiServiceProvider : () -> MessageThreadsApi {

    companion object {
        val instance = ApiServiceProvider()
    }

    /**
     * Each call builds a new MessageThreadsApi through create() rather than returning a shared one.
     */
    override fun invoke(): MessageThreadsApi = MessageThreadsApi.create()

}
