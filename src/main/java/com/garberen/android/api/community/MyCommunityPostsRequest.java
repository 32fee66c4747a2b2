/*
 * Fetches only the current user's community posts from the my_index path with a GET.
 */
package com.garberen.android.api.community;

import com.garberen.android.api.ApiRequest;

public class MyCommunityPostsRequest extends ApiRequest {
  public MyCommunityPostsRequest(ApiRequestCallback cb) {
    super("community_posts/my_index.json", HttpMethod.GET, cb);
  }
}
