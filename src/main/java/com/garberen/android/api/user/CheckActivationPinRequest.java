/*
 * Verifies an activation pin for a pending user, sending the user id, request id and pin as flat
 * parameters.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckActivationPinRequest extends ApiRequest {
  public CheckActivationPinRequest(String userId, String userRequestId, String pin, ApiRequestCallback cb) {
    super("user_lookup/check_activation_pin.json", HttpMethod.POST, 0L, cb);
    try {
      JSONObject user = new JSONObject();
      user.put("user_id", userId);
      user.put("user_request_id", userRequestId);
      user.put("activation_pin", pin);
      // Replaces queryParams wholesale with the new object, so nothing set in it before this line
      // survives.
      queryParams = user;
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
