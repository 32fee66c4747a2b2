/*
 * Sends a reply to one community post. The post's id goes in the path and the reply text is the
 * only parameter.
 */
package com.garberen.android.api.community;

import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.feed.CommunityPost;

import org.json.JSONException;

public class CommunityPostReplyRequest extends ApiRequest {
  private final String replyText;

  public CommunityPostReplyRequest(CommunityPost targetPost, String replyText, ApiRequestCallback cb) {
    super("community_posts/" + targetPost.getId() + "/reply.json", HttpMethod.POST, cb);
    this.replyText = replyText;
    // Runs after replyText is assigned, because populateParams reads that field.
    populateParams();
    // The keys cover both the message thread list and the community post list.
    cacheKeys = new String[] {"message_threads.json", "community_posts.json"};
  }

  private void populateParams() {
    try {
      queryParams.put("reply_text", replyText);
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
