/*
 * Registers an authorized entrant for the current user at the visitors path that deliveries also
 * use. It sends the name, company, entry dates and expiry text.
 */
package com.garberen.android.api.visitor;

import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.AuthorizedEntrant;

import org.json.JSONException;

public class CreateVisitorRequest extends ApiRequest {
  private final AuthorizedEntrant visitor;

  public CreateVisitorRequest(AuthorizedEntrant visitor, ApiRequest.ApiRequestCallback cb) {
    super("visitors.json", HttpMethod.POST, cb);
    this.visitor = visitor;
    populateParams();
  }

  private void populateParams() {
    try {
      queryParams.put("user_id", Application.getInstance().getCurrentUser().getId());
      // Always true here, while CreateDeliveryRequest sends a "delivery" flag instead.
      queryParams.put("authorized_entrant", true);
      queryParams.put("name", visitor.getName());
      queryParams.put("company", visitor.getCompany());
      queryParams.put("entry_dates", visitor.getEntryDates());
      queryParams.put("expires_at", visitor.getExpiresAtText());

      // "terms_and_conditions" is only sent when accepted
      if(visitor.isAuthorized()) queryParams.put("terms_and_conditions", "1");
    } catch (JSONException e) {
      // As in CreateDeliveryRequest, a put failure is only printed, and the partly filled request
      // is still returned.
      e.printStackTrace();
    }
  }
}
