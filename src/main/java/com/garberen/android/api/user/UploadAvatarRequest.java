/*
 * Uploads a new avatar for the user, sending the avatar string as the only parameter.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;

import org.json.JSONException;

public class UploadAvatarRequest extends ApiRequest {
  private final String avatar;

  public UploadAvatarRequest(String avatar, ApiRequestCallback cb) {
    super("users/upload_avatar.json", HttpMethod.POST, 0L, cb);
    this.avatar = avatar;
    // Must come after avatar is assigned, since populateParams reads it.
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("avatar", avatar);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
