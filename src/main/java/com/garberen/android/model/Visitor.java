/*
 * Models a guest or delivery expected by the tenant, built either locally from form input or from
 * a server visitor entry. fromJsonArray keeps only entries whose is_authorized_entrant flag is
 * false, leaving the others to AuthorizedEntrant.fromJsonArray, and sorts them with
 * VisitorComparator.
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

public class Visitor
{
    private final String name;
    private final String userId;
    private final boolean delivery;
    private final boolean meetInLobby;
    private final Calendar checkedOutAt;
    private final Calendar checkedInAt;
    private final String photoUrl;
		private final String id;

    /**
     * A locally built visitor has no id, times, photo or owner id; unlike the local
     * AuthorizedEntrant constructor, this one does not read the current user.
     */
    public Visitor(String name, boolean delivery, boolean meetInLobby)
    {
        this.name = name;
        this.delivery = delivery;
	      this.meetInLobby = meetInLobby;
	      this.id = null;
        this.checkedOutAt = null;
        this.checkedInAt = null;
        this.photoUrl = null;
        this.userId = null;
    }

    /**
     * id, name, user_id, meet_in_lobby and delivery are required; the check-in and check-out times
     * stay null when absent or JSON null.
     */
    public Visitor(JSONObject json) throws ParseException, JSONException
    {
        id = json.getString("id");
        name = json.getString("name");
        userId = json.getString("user_id");
        meetInLobby = json.getBoolean("meet_in_lobby");
        delivery = json.getBoolean("delivery");
	    photoUrl = json.optString("photo_url");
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
    }

    public boolean isDelivery()
    {
        return delivery;
    }

	public String getId()
	{
		return id;
	}

	public boolean isMeetInLobby()
	{
		return meetInLobby;
	}

	public String getName()
    {
        return name;
    }

    public Calendar getCheckedInAt()
    {
        return checkedInAt;
    }

    /**
     * Every entry must carry the is_authorized_entrant flag or getBoolean throws; an array of only
     * authorized entrants gives an empty list.
     */
    public static List<Visitor> fromJsonArray(JSONArray json) throws ParseException, JSONException
    {
        List<Visitor> result = new ArrayList<>();
        for(int i = 0; i < json.length(); i++)
        {
            JSONObject entry = json.getJSONObject(i);
            if (!entry.getBoolean("is_authorized_entrant"))
            {
                result.add(new Visitor(entry));
            }
        }
        Collections.sort(result, new VisitorComparator());
        return result;
    }
}
