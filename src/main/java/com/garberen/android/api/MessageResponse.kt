package com.garberen.android.api

import com.google.gson.annotations.SerializedName

import g.P

data class MessageResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
) {

    companion object {
        /**
         * The converter comes from the shared retrofit instance, so it uses the same Gson setup as
         * the API responses.
         */
        fun createConverter(): j.e_2<P, MessageResponse> {
            return Api.retrofit().b(MessageResponse::class.java, arrayOfNulls(0))
        }
    }
}
