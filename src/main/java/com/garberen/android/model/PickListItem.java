/*
 * Builds a tree of named choices from JSON, where each item creates one PickListItem per entry of
 * its own pick_list_items array. Every level must carry that array, even if empty, or getJSONArray
 * throws. An empty array makes a leaf, for which hasChildren is false.
 */
package com.garberen.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickListItem implements Serializable
{
	private final String id;
	private final String name;
	private final List<PickListItem> children;

	PickListItem(JSONObject json) throws JSONException
	{
		id = json.getString("id");
		name = json.getString("name");

		children = new ArrayList<>();
		JSONArray childItemsJson = json.getJSONArray("pick_list_items");
		for (int i = 0; i < childItemsJson.length(); i++)
		{
			JSONObject childItemJson = childItemsJson.getJSONObject(i);
			PickListItem child = new PickListItem(childItemJson);
			children.add(child);
		}
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public List<PickListItem> getChildren()
	{
		return children;
	}

	public boolean hasChildren()
	{
		return !children.isEmpty();
	}
}
