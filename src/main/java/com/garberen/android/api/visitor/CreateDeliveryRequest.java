/*
 * Registers a delivery for the current user, sending the user id, the name, and the delivery and
 * lobby-meeting flags to the visitors path.
 */
package com.garberen.android.api.visitor;

import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.Visitor;

import org.json.JSONException;

public class CreateDeliveryRequest extends ApiRequest {
  private final Visitor delivery;

  public CreateDeliveryRequest(Visitor delivery, ApiRequest.ApiRequestCallback cb) {
    super("visitors.json", HttpMethod.POST, cb);
    this.delivery = delivery;
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("user_id", Application.getInstance().getCurrentUser().getId());
      queryParams.put("name", delivery.getName());
      queryParams.put("delivery", delivery.isDelivery());
      queryParams.put("meet_in_lobby", delivery.isMeetInLobby());
    } catch (JSONException e) {
      // A put failure is only printed, and the constructor still returns a request holding
      // whatever keys were added before it.
      e.printStackTrace();
    }
  }
}
