package com.garberen.android.api.maintenance;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.MaintenanceRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Submits a maintenance request, nesting its fields under "maintenance_request".
 */
public class CreateMaintenanceRequest extends ApiRequest {
  private final MaintenanceRequest request;

  public CreateMaintenanceRequest(MaintenanceRequest request, ApiRequest.ApiRequestCallback cb) {
    // Passes 0L to the four-argument constructor, as all POSTs here that skip cacheKeys do.
    super("maintenance_requests.json", HttpMethod.POST, 0L, cb);
    this.request = request;
    populateParams();
  }

  private void populateParams() {
    try {
      JSONObject requestParams = new JSONObject();
      requestParams.put("summary", request.getSummary());
      requestParams.put("resident_required", request.isResidentRequired());
      requestParams.put("schedule_info", request.getScheduleInfo());

      // Pick list item ids are copied one by one into a JSON array; an empty list sends an empty
      // array.
      JSONArray pickListItemIds = new JSONArray();
      for (String id: request.getPickListItemIds()) {
        pickListItemIds.put(id);
      }
      requestParams.put("pick_list_item_ids", pickListItemIds);
      queryParams.put("maintenance_request", requestParams);
      // The photo goes only when present, outside the nested object.
      if (request.hasPhoto()) queryParams.put("photo", request.getPhoto());
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
