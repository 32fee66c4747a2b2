/*
 * Posts a reply into an existing message thread, identified by the thread's main message id. When
 * that id exists, the thread's own path is named as a cache key.
 */
package com.garberen.android.api.message;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.MessageThread;

import org.json.JSONException;

public class MessageReplyRequest extends ApiRequest {
  private final MessageThread message;
  private final String replyText;

  public MessageReplyRequest(MessageThread message, String replyText, ApiRequestCallback cb) {
    super("message_threads/reply.json", HttpMethod.POST, 0L, cb);
    this.message = message;
    this.replyText = replyText;
    populateParams();

    //only when the thread id is known
    if (message.getMainMessageId() != null) {
      // For main message id "7" the key is message_threads/7.json, the same path
      // MessageThreadRequest fetches.
      cacheKeys = new String[] { "message_threads/" + message.getMainMessageId() + ".json" };
    }
  }

  private void populateParams() {
    try {
      // With a null main message id, org.json's put drops the message_id key instead of storing
      // null.
      queryParams.put("message_id", message.getMainMessageId());
      queryParams.put("reply_text", replyText);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
