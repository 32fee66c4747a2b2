/*
 * Asks for a new activation pin, sending the same user id and request id that
 * CheckActivationPinRequest uses, but no pin.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;

import org.json.JSONException;

public class ResendActivationPinRequest extends ApiRequest {
  public ResendActivationPinRequest(String userId, String userRequestId, ApiRequestCallback cb) {
    super("user_lookup/resend_activation_pin.json", HttpMethod.POST, cb);
    try {
      // Adds to the inherited queryParams rather than replacing it.
      queryParams.put("user_id", userId);
      queryParams.put("user_request_id", userRequestId);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
