/*
 * Creates a community post from a CommunityPost model. It sends the current user's id with the
 * subject, description and optional image data, and lists both post listing paths as cache keys.
 */
package com.garberen.android.api.community;

import com.garberen.android.Application;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.feed.CommunityPost;

import org.json.JSONException;

public class CreateCommunityPostRequest extends ApiRequest {
  private final CommunityPost post;

  public CreateCommunityPostRequest(CommunityPost post, ApiRequest.ApiRequestCallback cb) {
    super("community_posts.json", HttpMethod.POST, cb);
    this.post = post;
    // This must follow the field assignment, because populateParams reads post.
    populateParams();
    cacheKeys = new String[] {"community_posts.json", "community_posts/my_index.json"};
  }

  private void populateParams() {
    try {
      // A signed-in user is required: the id is read from the application's current user when the
      // request is constructed.
      queryParams.put("user_id", Application.getInstance().getCurrentUser().getId());
      queryParams.put("subject", post.getSubject());
      queryParams.put("description", post.getDescription());
      // The image is optional; without one the key is left out entirely rather than sent empty.
      if (post.hasImageData()) queryParams.put("image_data", post.getImageData());
    } catch (JSONException e) {
      throw new RuntimeException("Bad json parameters");
    }
  }
}
