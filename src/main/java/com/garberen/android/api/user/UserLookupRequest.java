package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.SixPartRecord;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a user from six form fields nested under "user".
 */
public class UserLookupRequest extends ApiRequest {
  public UserLookupRequest(SixPartRecord record, ApiRequestCallback cb) {
    super("user_lookup/lookup.json", HttpMethod.POST, 0L, cb);
    try {
      JSONObject user = new JSONObject();
      // The record parts map by position: first, last, email, unit, building, phone.
      user.put("first_name", record.getFirst());
      user.put("last_name", record.getSecond());
      user.put("email", record.getThird());
      user.put("unit_number", record.getFourth());
      user.put("building_id", record.getFifth());
      user.put("phone", record.getSixth());
      queryParams.put("user", user);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
