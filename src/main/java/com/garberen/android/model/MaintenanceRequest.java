/*
 * Represents a maintenance request, either parsed from the server or composed on the device for
 * submission. fromJsonArray parses every entry of an array and sorts the result by creation time
 * through MaintenanceRequestComparator. The second constructor fills only the fields a new
 * submission carries and takes the current user's id from the application.
 */
package com.garberen.android.model;

import android.text.TextUtils;

import com.garberen.android.Application;
import com.garberen.android.util.DateParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server-parsed requests have no photo and an empty pick list item list; locally built ones have no
 * id or timestamps.
 */
public class MaintenanceRequest
{
	private final String id;
	private final String userId;
	private final String summary;
	private final boolean residentRequired;
	private final String scheduleInfo;
	private final Calendar createdAt;
	private final Calendar openedAt;
	private final Calendar closedAt;
	private final String status;
	private final String category;
	private final String photoUrl;
	private final String mainMessageId;
	private final String photo;
	private final List<String> pickListItemIds;

	/**
	 * id, user_id, summary, resident_required, schedule_info and created_at are required: a
	 * missing one throws JSONException, and a date DateParser cannot read throws ParseException.
	 */
	public MaintenanceRequest(JSONObject json) throws ParseException, JSONException
	{
		id = json.getString("id");
		userId = json.getString("user_id");
		summary = json.getString("summary");
		residentRequired = json.getBoolean("resident_required");
		scheduleInfo = json.getString("schedule_info");
		// The creation time is parsed unconditionally, so every server request has one and can be
		// sorted.
		createdAt = DateParser.parse(json.getString("created_at"));
		if (!json.isNull("opened_at"))
		{
			openedAt = DateParser.parse(json.getString("opened_at"));
		}
		else
		{
			openedAt = null;
		}
		if (!json.isNull("closed_at"))
		{
			closedAt = DateParser.parse(json.getString("closed_at"));
		}
		else
		{
			closedAt = null;
		}
		// status uses optString, so an absent key gives an empty string. The nullable fields below
		// use isNull checks, so they end up null instead.
		status = json.optString("status");
		if (!json.isNull("category"))
		{
			category = json.getString("category");
		}
		else
		{
			category = null;
		}
		if (!json.isNull("photo_url"))
		{
			photoUrl = json.getString("photo_url");
		}
		else
		{
			photoUrl = null;
		}
		if (!json.isNull("main_message_id"))
		{
			mainMessageId = json.getString("main_message_id");
		}
		else
		{
			mainMessageId = null;
		}
		// JSON requests never carry a photo, so hasPhoto is false for them.
		this.photo = null;
		this.pickListItemIds = new ArrayList<String>();
	}

	/**
	 * One bad entry aborts the whole array with an exception, unlike UserRentable.fromJsonArray.
	 * The sort needs createdAt on every element, which holds for parsed requests.
	 */
	public static List<MaintenanceRequest> fromJsonArray(JSONArray json) throws ParseException, JSONException
	{
		List<MaintenanceRequest> result = new ArrayList<MaintenanceRequest>();
		for(int i = 0; i < json.length(); i++)
		{
			JSONObject entry = json.getJSONObject(i);
			result.add(new MaintenanceRequest(entry));
		}
		Collections.sort(result, new MaintenanceRequestComparator());
		return result;
	}

	public Calendar getClosedAt()
	{
		return closedAt;
	}

	public Calendar getCreatedAt()
	{
		return createdAt;
	}

	public String getPhoto()
	{
		return photo;
	}

	/**
	 * Not copied: later changes to the list passed to the local constructor show up here.
	 */
	public List<String> getPickListItemIds()
	{
		return pickListItemIds;
	}

	public String getId()
	{
		return id;
	}

	public String getMainMessageId()
	{
		return mainMessageId;
	}

	public Calendar getOpenedAt()
	{
		return openedAt;
	}

	public String getPhotoUrl()
	{
		return photoUrl;
	}

	public String getScheduleInfo()
	{
		return scheduleInfo;
	}

	public String getStatus()
	{
		return status;
	}

	public String getSummary()
	{
		return summary;
	}

	/**
	 * False for both null and empty photos.
	 */
	public boolean hasPhoto()
	{
		return !TextUtils.isEmpty(photo);
	}

	public boolean isResidentRequired()
	{
		return residentRequired;
	}

	public String getCategory()
	{
		return category;
	}

	/**
	 * Needs a logged-in user; the status starts as "new" and the pick list item list is kept as
	 * passed.
	 */
	public MaintenanceRequest(String summary,
														String photo,
														boolean residentRequired,
														String scheduleInfo,
														List<String> pickListItemIds)
	{
		// With createdAt null, a locally built request must not be sorted with
		// MaintenanceRequestComparator, whose compareTo call needs a creation time on both sides.
		this.id = null;
		this.userId = Application.getInstance().getCurrentUser().getId();
		this.summary = summary;
		this.residentRequired = residentRequired;
		this.scheduleInfo = scheduleInfo;
		this.createdAt = null;
		this.openedAt = null;
		this.closedAt = null;
		this.status = "new";
		this.category = null;
		this.photoUrl = null;
		this.mainMessageId = null;
		this.photo = photo;
		this.pickListItemIds = pickListItemIds;
	}
}
