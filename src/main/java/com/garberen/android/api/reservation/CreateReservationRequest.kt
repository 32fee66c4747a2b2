/*
 * Posts a new reservation to reservations.json. The companion's createReservation wraps the
 * success and failure lambdas in a CallbackResponseHandler and executes the request straight away.
 * The init block builds the request data: the space id, the formatted start and end times and the
 * purchase option id, all nested under a "reservation" query parameter.
 */
package com.garberen.android.api.reservation

import com.garberen.android.Application
import com.garberen.android.api.ApiRequest
import com.garberen.android.model.PurchaseOption
import com.garberen.android.model.Reservation
import org.json.JSONObject

class CreateReservationRequest(
    reservation: Reservation,
    purchaseOption: PurchaseOption?,
    handler: ApiRequest.ApiRequestCallback
) : ApiRequest("reservations.json", ApiRequest.HttpMethod.POST, handler) {

    companion object {
        fun createReservation(
            reservation: Reservation,
            purchaseOption: PurchaseOption?,
            success: (jsonResult: JSONObject) -> Unit,
            failure: (
                statusCode: Int?,
                message: String?,
                request: ApiRequest?,
                json: JSONObject?
            ) -> Unit
        ) {
            CreateReservationRequest(
                reservation,
                purchaseOption,
                CallbackResponseHandler(success, failure)
            ).execute()
        }
    }

    init {
        cacheKeys = arrayOf("reservations.json")
        val json = JSONObject()
        json.put("reservable_space_id", reservation.reservableSpaceId)
        // Times are sent in the server's date format, as the server returns them.
        json.put("starts_at", Application.getServerDateFormat().format(reservation.startsAt.time))
        json.put("ends_at", Application.getServerDateFormat().format(reservation.endsAt.time))
        // This key is always sent; when there is no purchase option, its value is an empty string
        // rather than null.
        json.put("purchase_option_id", purchaseOption?.id ?: "")
        queryParams.put("reservation", json)
    }
}
