/*
 * Represents an item the tenant has checked out, created only through fromJsonArray because the
 * constructor is private.
 */
package com.garberen.android.model;

import com.garberen.android.util.DateParser;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserRentable
{
	private final String id;
	private final String name;
	private final Integer number;
	private final Calendar checkedOutAt;

	private UserRentable(JSONObject json) throws ParseException, JSONException
	{
		id = json.getString("id");
		name = json.getString("name");
		number = json.getInt("number");
		checkedOutAt = DateParser.parse(json.getString("checked_out_at"));
	}

	public String getName()
	{
		return name;
	}

	public Integer getNumber() {
		return this.number;
	}

	public Calendar getCheckedOutAt()
	{
		return checkedOutAt;
	}

	/**
	 * Parses entries one at a time and skips any that fail, printing the stack trace. For example,
	 * an array of three with one bad date gives a two-element list. The result keeps array order
	 * and is not sorted.
	 */
	public static List<UserRentable> fromJsonArray(JSONArray json)
	{
		List<UserRentable> result = new ArrayList<UserRentable>();
		for (int i = 0; i < json.length(); i++)
		{
			try
			{
				JSONObject entry = json.getJSONObject(i);
				result.add(new UserRentable(entry));
			}
			catch (JSONException | ParseException e)
			{
				e.printStackTrace();
			}
		}
		return result;
	}
}
