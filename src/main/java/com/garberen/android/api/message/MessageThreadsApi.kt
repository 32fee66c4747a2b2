/*
 * Declares Retrofit POST endpoints for bulk mark-read, bulk archive and a new message to
 * management, each returning a SuccessResponse call, and create builds the implementation from the
 * shared Api.retrofit() instance.
 */
package com.garberen.android.api.message

import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MessageThreadsApi {
    @POST("message_threads/mark_read_all") fun markReadAll(@Body params: MessageIdsParams): Call<SuccessResponse>
    @POST("message_threads/create_to_management") fun createToManagement(@Body params: NewMessageParams): Call<SuccessResponse>
    @POST("message_threads/archive_all") fun archiveAll(@Body params: MessageIdsParams): Call<SuccessResponse>

    companion object {
        fun create(): MessageThreadsApi = Api.retrofit().create(MessageThreadsApi::class.java)
    }
}
