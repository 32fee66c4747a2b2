/*
 * Holds a success flag and an optional message, and converts raw bodies into this type.
 */
package com.garberen.android.api

import com.google.gson.annotations.SerializedName

import okhttp3.ResponseBody

data class MessageResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
) {

    companion object {
        fun createConverter(): retrofit2.Converter<ResponseBody, MessageResponse> {
            // Passes no annotations, so the shared Retrofit picks its converter by type alone.
            return Api.retrofit().responseBodyConverter(MessageResponse::class.java, arrayOfNulls(0))
        }
    }
}
