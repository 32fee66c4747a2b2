/*
 * Submits a review for a maintenance request, sending its id, the integer rating and the comment
 * text as flat parameters.
 */
package com.garberen.android.api.maintenance;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.MaintenanceRequest;

import org.json.JSONException;

public class ReviewMaintenanceRequest extends ApiRequest {
  private final MaintenanceRequest request;
  private final int rating;
  private final String comments;

  public ReviewMaintenanceRequest(MaintenanceRequest request, int rating, String comments, ApiRequest.ApiRequestCallback cb) {
    super("maintenance_requests/review.json", HttpMethod.POST, 0L, cb);
    this.request = request;
    this.rating = rating;
    this.comments = comments;
    // All three fields must be assigned first, because populateParams reads each of them.
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("id", request.getId());
      // The rating goes as a JSON number, not text, and nothing here checks its range.
      queryParams.put("review_rating", rating);
      queryParams.put("review_comments", comments);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
