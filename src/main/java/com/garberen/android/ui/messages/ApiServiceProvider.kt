package com.garberen.android.ui.messages

import com.garberen.android.api.message.MessagesApi

/**
 * As a plain function type it can be passed wherever a () -> MessagesApi factory is expected.
 */
internal class ApiServiceProvider : () -> MessagesApi {

    companion object {
        val instance = ApiServiceProvider()
    }

    /**
     * Each call builds a new MessagesApi through create() rather than returning a shared one.
     */
    override fun invoke(): MessagesApi = MessagesApi.create()

}
