/*
 * Exchanges an email and password for a token by POSTing both as flat parameters.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;

import org.json.JSONException;

public class TokenRequest extends ApiRequest {
  private final String email;
  private final String password;

  public TokenRequest(String email, String password, ApiRequestCallback cb) {
    super("tokens.json", HttpMethod.POST, 0L, cb);
    this.email = email;
    this.password = password;
    // Both credentials must be stored before this call, because populateParams reads them.
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("email", email);
      queryParams.put("password", password);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
