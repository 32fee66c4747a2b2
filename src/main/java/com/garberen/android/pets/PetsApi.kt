/*
 * Retrofit endpoints to list pets and to register a pet. create builds a new proxy from
 * Api.retrofit() each time.
 */
package com.garberen.android.pets

import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PetsApi {

    companion object PetsApiHolder {
        fun create(): PetsApi = Api.retrofit()
            .create(PetsApi::class.java)
    }

    @GET("pets")
    fun fetchPets(): Call<PetsResponse>

    @POST("pets")
    fun registerPet(@Body petRegistration: PetRegistrationRequest): Call<SuccessResponse>
}
