/*
 * Models a person allowed to enter on the tenant's behalf, built either locally from form values
 * or from a server visitor entry. The static fromJsonArray keeps only entries flagged
 * is_authorized_entrant, parses each one, and sorts them with AuthorizedEntrantComparator.
 * Visitor.fromJsonArray takes the remaining entries from the same array.
 */
package com.garberen.android.model;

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

public class AuthorizedEntrant
{
	private final String name;
	private final String userId;
	private final String company;
	private final Calendar checkedOutAt;
	private final Calendar checkedInAt;
	private final String photoUrl;
	private final String id;
	private final String signatureUrl;
	private final String entryDates;
	private final Calendar expiresAt;
	private final boolean authorized;

	/**
	 * Needs a logged-in user, since the owner id comes from the application's current user. The
	 * id, photo, signature and check times stay null here.
	 */
	public AuthorizedEntrant(String name, String company, String entryDates, Calendar expiresAt, boolean authorized)
	{
		this.name = name;
		this.company = company;
		this.entryDates = entryDates;
		this.expiresAt = expiresAt;
		this.authorized = authorized;

		this.id = null;
		this.userId = Application.getInstance().getCurrentUser().getId();
		this.checkedOutAt = null;
		this.checkedInAt = null;
		this.photoUrl = null;
		this.signatureUrl = null;
	}

	/**
	 * Entries from the server are always marked authorized. id, name, user_id, company and
	 * entry_dates are required and throw JSONException when absent, while the three timestamps may
	 * be absent or null.
	 */
	public AuthorizedEntrant(JSONObject json) throws ParseException, JSONException
	{
		id = json.getString("id");
		name = json.getString("name");
		userId = json.getString("user_id");
		company = json.getString("company");
		if (!json.isNull("datetime_out"))
		{
			checkedOutAt = DateParser.parse(json.getString("datetime_out"));
		}
		else
		{
			checkedOutAt = null;
		}
		if (!json.isNull("datetime_in"))
		{
			checkedInAt = DateParser.parse(json.getString("datetime_in"));
		}
		else
		{
			checkedInAt = null;
		}
		if (!json.isNull("expires_at"))
		{
			expiresAt = DateParser.parse(json.getString("expires_at"));
		}
		else
		{
			expiresAt = null;
		}
		photoUrl = json.optString("photo_url");
		signatureUrl = json.optString("signature_url");
		entryDates = json.getString("entry_dates");
		authorized = true;
	}

	public String getCompany()
	{
		return company;
	}

	public Calendar getCheckedInAt()
	{
		return checkedInAt;
	}

	public String getEntryDates()
	{
		return entryDates;
	}

	/**
	 * Formats with Date.toString, so the text follows the device's default time zone and Date's
	 * fixed layout.
	 */
	public String getExpiresAtText()
	{
		return expiresAt.getTime().toString();
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public boolean isAuthorized()
	{
		return authorized;
	}

	public static List<AuthorizedEntrant> fromJsonArray(JSONArray json) throws ParseException, JSONException
	{
		List<AuthorizedEntrant> result = new ArrayList<>();
		for(int i = 0; i < json.length(); i++)
		{
			JSONObject entry = json.getJSONObject(i);
			if (entry.getBoolean("is_authorized_entrant"))
			{
				result.add(new AuthorizedEntrant(entry));
			}
		}
		Collections.sort(result, new AuthorizedEntrantComparator());
		return result;
	}
}
