/*
 * POSTs to one community post's archive path, e.g. community_posts/42/archive.json for id "42",
 * and lists both post listing paths as cache keys.
 */
package com.garberen.android.api.community;

import com.garberen.android.api.ApiRequest;

public class ArchiveCommunityPostRequest extends ApiRequest {
  public ArchiveCommunityPostRequest(String postId, ApiRequestCallback cb) {
    super("community_posts/" + postId + "/archive.json", HttpMethod.POST, cb);
    cacheKeys = new String[] {"community_posts.json", "community_posts/my_index.json"};
  }
}
