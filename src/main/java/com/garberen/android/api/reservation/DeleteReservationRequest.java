/*
 * Deletes one reservation with an HTTP DELETE to reservations/{id}.json, sending no parameters.
 */
package com.garberen.android.api.reservation;

import com.garberen.android.api.ApiRequest;

public class DeleteReservationRequest extends ApiRequest {

  public DeleteReservationRequest(String reservationId, ApiRequestCallback cb) {
    super("reservations/" + reservationId + ".json", HttpMethod.DELETE, cb);
  }
}
