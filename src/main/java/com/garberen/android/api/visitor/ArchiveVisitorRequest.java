/*
 * Archives a visitor by POSTing its guest id.
 */
package com.garberen.android.api.visitor;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.util.CrashReporter;

import org.json.JSONException;

public class ArchiveVisitorRequest extends ApiRequest {
  public ArchiveVisitorRequest(String guestId, ApiRequest.ApiRequestCallback cb) {
    super("visitors/archive.json", HttpMethod.POST, cb);
    try {
      queryParams.put("guest_id", guestId);
    } catch (JSONException e) {
      // A put failure is reported and logged, not rethrown, so the request is still built, just
      // without guest_id.
      CrashReporter.captureException(e);
      e.printStackTrace();
    }
  }
}
