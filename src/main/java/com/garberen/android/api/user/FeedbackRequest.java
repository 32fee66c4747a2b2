/*
 * Sends free-text feedback as a single parameter to the feedback endpoint.
 */
package com.garberen.android.api.user;

import com.garberen.android.api.ApiRequest;

import org.json.JSONException;

public class FeedbackRequest extends ApiRequest {
  private final String feedback;

  public FeedbackRequest(String feedback, ApiRequestCallback cb) {
    super("feedbacks.json", HttpMethod.POST, cb);
    this.feedback = feedback;
    // Runs after feedback is assigned, because populateParams reads it.
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("feedback", feedback);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
