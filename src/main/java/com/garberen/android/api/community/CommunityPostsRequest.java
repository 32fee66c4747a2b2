/*
 * Fetches the full community post list with a GET and no parameters.
 */
package com.garberen.android.api.community;

import com.garberen.android.api.ApiRequest;

public class CommunityPostsRequest extends ApiRequest {
  public CommunityPostsRequest(ApiRequestCallback cb) {
    super("community_posts.json", HttpMethod.GET, cb);
  }
}
