/*
 * Adds overloads that take plain arguments, wrap them in the request body classes and delegate to
 * the Retrofit methods.
 */
package com.garberen.android.api.message

import com.garberen.android.api.SuccessResponse
import retrofit2.Call

fun MessageThreadsApi.createToManagement(subject: String, body: String, messagableId: String?, messagableType: String?): Call<SuccessResponse> {
    // Throws when exactly one is null: id "5" with a null type fails, while both null or both set
    // pass.
    if ((messagableId == null) != (messagableType == null)) {
        throw IllegalArgumentException("messagable_id and messagable_type were not both null nor both nonnull")
    }
    return createToManagement(NewMessageParams(subject, body, messagableId, messagableType))
}

fun MessageThreadsApi.markReadAll(messageIds: List<String>): Call<SuccessResponse> = markReadAll(MessageIdsParams(messageIds))
fun MessageThreadsApi.archiveAll(messageIds: List<String>): Call<SuccessResponse> = archiveAll(MessageIdsParams(messageIds))
