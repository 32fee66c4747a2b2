package com.garberen.android.model.feed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bulletin board post. Posts from the server have no image data; a post built locally for
 * submission has only a subject, a description and an optional Base64 image.
 */
public class CommunityPost implements Messagable
{
	private final String postId;
	private final String subject;
	private final String description;
	private final String avatarUrl;
	private final String semiAnonymousName;
	private final String timeAgo;
	private final String photoUrl;
	private final boolean mine;
	private final String mainMessageId;
	private final String imageData;

	public CommunityPost(String subject, String description, String imageBase64)
	{
		// A locally built post has no server id, so it is always marked as the user's own.
		this.postId = null;
		this.subject = subject;
		this.description = description;
		this.avatarUrl = null;
		this.semiAnonymousName = null;
		this.timeAgo = null;
		this.photoUrl = null;
		this.mine = true;
		this.mainMessageId = null;
		this.imageData = imageBase64;
	}

	/**
	 * Throws a JSONException when id is missing; absent or null URLs and main_message_id stay null.
	 */
	public CommunityPost(JSONObject json) throws JSONException
	{
		postId = json.getString("id");
		subject = json.optString("subject");
		description = json.optString("description");
		// isNull is true for both a missing key and JSON null. optString would turn JSON null into
		// the text "null".
		avatarUrl = json.isNull("avatar_url") ? null : json.getString("avatar_url");
		semiAnonymousName = json.optString("semi_anonymous_name");
		timeAgo = json.optString("time_ago");
		photoUrl = json.isNull("photo_url") ? null : json.getString("photo_url");
		mine = json.optBoolean("is_mine");
		mainMessageId = json.isNull("main_message_id") ? null : json.getString("main_message_id");
		// Server posts never carry image data, so hasImageData is false for them.
		imageData = null;
	}

	/**
	 * Reads the community_posts array of a list response; a missing array gives an empty list.
	 */
	public static List<CommunityPost> parseList(JSONObject json)
	{
		List<CommunityPost> result = new ArrayList<>();
		JSONArray posts = json.optJSONArray("community_posts");
		// A missing array gives an empty list, not an exception.
		if (posts == null) return result;
		for (int i = 0; i < posts.length(); i++)
		{
			try
			{
				// A post without an id is logged and skipped, not added.
				result.add(new CommunityPost(posts.getJSONObject(i)));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	public String getId()
	{
		return postId;
	}

	@Override
	public String getTypeName()
	{
		return "CommunityPost";
	}

	public String getSubject()
	{
		return subject;
	}

	public String getDescription()
	{
		return description;
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public String getSemiAnonymousName()
	{
		return semiAnonymousName;
	}

	public String getTimeAgo()
	{
		return timeAgo;
	}

	public String getPhotoUrl()
	{
		return photoUrl;
	}

	public boolean getHasPhoto()
	{
		// Both a null and an empty photoUrl count as no photo.
		return !TextUtils.isEmpty(photoUrl);
	}

	public boolean isMine()
	{
		return mine;
	}

	public String getMainMessageId()
	{
		return mainMessageId;
	}

	public String getImageData()
	{
		return imageData;
	}

	public boolean hasImageData()
	{
		return !TextUtils.isEmpty(imageData);
	}
}
