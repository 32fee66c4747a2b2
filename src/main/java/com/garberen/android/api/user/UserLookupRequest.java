/*
 * Builds a user lookup from six UserInfo fields: first and last name, email, unit number, building
 * id and phone. The fields are nested under "user" and posted to the lookup path.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a user from the sign-up form's fields nested under "user".
 */
public class UserLookupRequest extends ApiRequest {
  public UserLookupRequest(UserInfo userInfo, ApiRequestCallback cb) {
    super("user_lookup/lookup.json", HttpMethod.POST, 0L, cb);
    try {
      JSONObject user = new JSONObject();
      user.put("first_name", userInfo.getFirstName());
      user.put("last_name", userInfo.getLastName());
      user.put("email", userInfo.getEmail());
      user.put("unit_number", userInfo.getUnitNumber());
      user.put("building_id", userInfo.getBuildingId());
      user.put("phone", userInfo.getPhone());
      // Nothing is checked before sending; each getter's value goes as it is, and only the nested
      // object is added.
      queryParams.put("user", user);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
