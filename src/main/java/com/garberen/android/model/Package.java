/*
 * Parses delivered packages from server JSON, requiring id, size, vendor, description, user_id and
 * created_at on every entry. fromJsonArray builds one Package per array element and sorts the list
 * oldest first through PackageDateComparator. A single malformed entry throws, and then no list is
 * returned.
 */
package com.garberen.android.model;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.garberen.android.util.DateParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Package
{
	private final String description;
	private final String vendor;
	private final String size;
	private final Calendar createdAt;
	private final String id;
	private final String userId;
	
	public Package(JSONObject json) throws ParseException, JSONException
	{
		id = json.getString("id");
		size = json.getString("size");
		vendor = json.getString("vendor");
		description = json.getString("description");
		userId = json.getString("user_id");
		// created_at is always parsed, which gives every package a time for PackageDateComparator.
		createdAt = DateParser.parse(json.getString("created_at"));
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getVendor()
	{
		return vendor;
	}

	public Calendar getCreatedAt()
	{
		return createdAt;
	}

	/**
	 * An empty array gives an empty list.
	 */
	public static List<Package> fromJsonArray(JSONArray json) throws ParseException, JSONException
	{
		List<Package> result = new ArrayList<Package>();
		for(int i = 0; i < json.length(); i++)
		{
			JSONObject entry = json.getJSONObject(i);
			result.add(new Package(entry));
		}
		Collections.sort(result, new PackageDateComparator());
		return result;
	}
}
