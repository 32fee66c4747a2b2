/*
 * Sends a UserInfo's phone number inside a "user" object to the phone lookup path; the constructor
 * reads no other UserInfo field.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a user by phone only.
 */
public class UserLookupByPhoneRequest extends ApiRequest {
  public UserLookupByPhoneRequest(UserInfo userInfo, ApiRequestCallback cb) {
    super("user_lookup/lookup_by_phone.json", HttpMethod.POST, 0L, cb);
    try {
      JSONObject user = new JSONObject();
      user.put("phone", userInfo.getPhone());
      // The object is nested rather than sent at the top level, giving {"user": {"phone": value}}.
      queryParams.put("user", user);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
