/*
 * Holds one pick list from the app configuration: its id, name, optional parent id, child list ids
 * and a tree of PickListItem objects. AppConfig calls the package-private constructor for each
 * entry of pick_lists, and the items build their own children recursively.
 */
package com.garberen.android.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PickList implements Serializable
{
	private final String id;
	private final String name;
	private final List<PickListItem> items;
	private final List<String> childIds;
	private final String parentId;

	PickList(JSONObject json) throws JSONException
	{
		id = json.getString("id");
		name = json.getString("name");

		// A top-level list gets an empty parent id instead of null, both when the key is absent
		// and when it is JSON null.
		if (json.isNull("parent_pick_list_id"))
		{
			parentId = "";
		}
		else
		{
			parentId = json.optString("parent_pick_list_id");
		}

		childIds = new ArrayList<>();
		JSONArray childrenJson = json.getJSONArray("child_pick_list_ids");
		for (int i = 0; i < childrenJson.length(); i++)
		{
			String child = childrenJson.getString(i);
			childIds.add(child);
		}

		items = new ArrayList<>();
		JSONArray itemsJson = json.optJSONArray("pick_list_items");
		for (int i = 0; i < itemsJson.length(); i++)
		{
			JSONObject pickListItemJson = itemsJson.getJSONObject(i);
			PickListItem item = new PickListItem(pickListItemJson);
			items.add(item);
		}
	}

	public List<String> getChildIds()
	{
		return childIds;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public String getParentId()
	{
		return parentId;
	}

	public List<PickListItem> getItems()
	{
		return items;
	}
}
