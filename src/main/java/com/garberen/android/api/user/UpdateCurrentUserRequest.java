/*
 * Updates the current user's notification preference, wrapped in a nested "user" object.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCurrentUserRequest extends ApiRequest {
  private final String notificationPreference;

  public UpdateCurrentUserRequest(String notificationPreference, ApiRequestCallback cb) {
    super("users/update_current_user.json", HttpMethod.POST, cb);
    this.notificationPreference = notificationPreference;
    // Called once the preference field is set.
    populateParams();
  }

  private void populateParams() {
    try {
      JSONObject userParams = new JSONObject();
      userParams.put("notification_preference", notificationPreference);
      // The body takes the shape {"user": {"notification_preference": value}}, so the preference
      // sits one level down.
      queryParams.put("user", userParams);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
