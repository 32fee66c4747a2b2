/*
 * Fetches one message thread with a GET; for id "7" it requests message_threads/7.json.
 */
package com.garberen.android.api.message;

import com.garberen.android.api.ApiRequest;

public class MessageThreadRequest extends ApiRequest {
  public MessageThreadRequest(String threadId, ApiRequestCallback cb) {
    super("message_threads/" + threadId + ".json", HttpMethod.GET, cb);
  }
}
