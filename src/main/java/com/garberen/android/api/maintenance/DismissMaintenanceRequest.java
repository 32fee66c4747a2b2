/*
 * Dismisses a maintenance request by POSTing its id to a fixed path, passing 0L to the
 * four-argument base constructor.
 */
package com.garberen.android.api.maintenance;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.MaintenanceRequest;

import org.json.JSONException;

public class DismissMaintenanceRequest extends ApiRequest {
  private final MaintenanceRequest request;

  public DismissMaintenanceRequest(MaintenanceRequest request, ApiRequest.ApiRequestCallback cb) {
    super("maintenance_requests/dismiss.json", HttpMethod.POST, 0L, cb);
    this.request = request;
    // Called after the field is set, since populateParams reads request.
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("id", request.getId());
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
