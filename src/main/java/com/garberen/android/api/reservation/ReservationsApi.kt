/*
 * Declares the Retrofit endpoints for listing reservable spaces and rentables and for creating an
 * overnight reservation, with Gson-mapped wrapper types for their bodies. The companion builds
 * proxies from Api.retrofit(): getInstance returns one instance, made lazily on first use and then
 * reused, while create makes a new one on each call. The list calls return Deferred, so the
 * Retrofit behind them needs a call adapter that produces Deferred.
 */
package com.garberen.android.api.reservation

import com.google.gson.annotations.SerializedName
import com.garberen.android.api.Api
import com.garberen.android.model.Rentable
import com.garberen.android.model.ReservableSpace
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.Date

interface ReservationsApi {

    companion object ReservationsApiHolder {
        fun create(): ReservationsApi = Api.retrofit()
            .create(ReservationsApi::class.java)

        private val shared by lazy { create() }

        /** One instance shared by its users. */
        fun getInstance(): ReservationsApi = shared
    }

    data class ReservableSpacesResponse(
        @SerializedName("reservable_spaces") var reservableSpaces: List<ReservableSpace>?
    )

    data class RentablesResponse(
        @SerializedName("rentables") var rentables: List<Rentable>?
    )

    @GET("reservable_spaces")
    fun fetchReservableSpaces(): Deferred<Response<ReservableSpacesResponse>>

    @GET("rentables")
    fun fetchRentables(): Deferred<Response<RentablesResponse>>

    data class OvernightReservation(
        @SerializedName("reservable_space_id") val reservableSpaceId: String,
        @SerializedName("dates") val dates: List<Date>,
        @SerializedName("purchase_option_id") val purchaseOptionId: String?
    )

    data class OvernightReservationRequest(
        @SerializedName("reservation") val overnightReservation: OvernightReservation
    )

    /**
     * Returns the raw ResponseBody, so the caller reads and parses the reply itself. The body
     * nests its fields under "reservation".
     */
    @POST("reservations/create_overnight")
    fun createOvernightReservation(
        @Body overnightReservation: OvernightReservationRequest
    ): Call<ResponseBody>
}
