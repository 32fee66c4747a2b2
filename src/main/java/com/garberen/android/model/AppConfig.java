/*
 * Builds a snapshot of app settings from a server response that holds some top-level fields plus a
 * nested app_config object. The constructor reads plain strings from app_config and a few nullable
 * values from the top level. It builds the building tiles and the FAQ tile through the shared Gson
 * from GsonHolder. It builds pick lists through the PickList JSON constructor, which in turn
 * builds PickListItem trees. The getters hand back the stored values and lists directly, so
 * callers share the same list instances.
 */
package com.garberen.android.model;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import com.garberen.android.util.GsonHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig
{
	private final String airbnbUrl;
	private final String emergencyMaintenancePhone;
	private final String openRequestReminderText;
	private final String newRequestReminderText;
	private final String packageDefaultReminder;
	private final String packageDay1Reminder;
	private final String packageDay5Reminder;
	private String daysToSendPackageReminders;
	private final String maintenanceInvalidMessageText;
	private final String maintenanceFixedMessageText;
	private final String maintenanceOpenMessageText;
	private final String authorizedEntrantsTermsAndConditions;
	private final String maintenancePermissionText;
	private final String maintenanceSubheaderText;
	private final String maintenanceStartHour;
	private final String maintenanceEndHour;
	private final String maintenanceAppointmentDuration;
	private final String lyftShareCode;
	private final String petsHeader;
	private final String petsAcknowledgement;
	private final BuildingTile faqTile;
	private final List<BuildingTile> buildingTiles;
	private final String doormanCheckinLimit;
	private final String guestLimit;
	private final String paymentsPortalUrl;
	private final String emailDisclaimer;
	private final List<PickList> pickLists;

	/**
	 * Throws JSONException when app_config is missing or when a building tile or pick list entry
	 * is not an object. The optional top-level arrays and objects may be absent or null; they then
	 * give an empty list or a null tile.
	 */
	public AppConfig(JSONObject response) throws JSONException
	{
		// isNull is true both for an absent key and for an explicit JSON null, so either case
		// leaves the phone null instead of a string.
		if (!response.isNull("emergency_maintenance_phone"))
		{
			emergencyMaintenancePhone = response.optString("emergency_maintenance_phone");
		}
		else
		{
			emergencyMaintenancePhone = null;
		}

		// Unlike the top-level lookups, this one is required: getJSONObject throws if app_config
		// is absent.
		JSONObject jsonConfig = response.getJSONObject("app_config");

		// Each optString call gives an empty string when the key is absent, so these fields are
		// not null for missing keys.
		daysToSendPackageReminders = jsonConfig.optString("days_to_send_package_reminders");
		doormanCheckinLimit = jsonConfig.optString("doorman_checkin_limit");
		emailDisclaimer = jsonConfig.optString("email_disclaimer");
		guestLimit = jsonConfig.optString("guest_limit");
		maintenanceAppointmentDuration = jsonConfig.optString("maintenance_appointment_duration");
		maintenanceEndHour = jsonConfig.optString("maintenance_end_hour");
		maintenanceFixedMessageText = jsonConfig.optString("maintenance_fixed_message_text");
		maintenanceInvalidMessageText = jsonConfig.optString("maintenance_invalid_message_text");
		maintenanceOpenMessageText = jsonConfig.optString("maintenance_open_message_text");
		maintenanceStartHour = jsonConfig.optString("maintenance_start_hour");
		newRequestReminderText = jsonConfig.optString("new_request_reminder_text");
		openRequestReminderText = jsonConfig.optString("open_request_reminder_text");
		packageDay1Reminder = jsonConfig.optString("package_day_1_reminder");
		packageDay5Reminder = jsonConfig.optString("package_day_5_reminder");
		packageDefaultReminder = jsonConfig.optString("package_default_reminder");
		authorizedEntrantsTermsAndConditions = jsonConfig.optString("authorized_entrants_terms_and_conditions");
		maintenancePermissionText = jsonConfig.optString("maintenance_permission_text");
		maintenanceSubheaderText = jsonConfig.optString("maintenance_subheader_text");
		paymentsPortalUrl = jsonConfig.optString("payments_portal_url");
		lyftShareCode = jsonConfig.optString("lyft_share_code");
		petsHeader = jsonConfig.optString("pets_header");
		petsAcknowledgement = jsonConfig.optString("pets_acknowledgement");

		if (!response.isNull("airbnb_url"))
		{
			airbnbUrl = response.getString("airbnb_url");
		}
		else
		{
			airbnbUrl = null;
		}

		// One Type token serves both the tile list and the single FAQ tile below; each tile object
		// is turned back into text and handed to Gson.
		Type type = new BuildingTileTypeToken().getType();
		buildingTiles = new ArrayList<BuildingTile>();
		JSONArray buildingTilesJson = response.optJSONArray("building_tiles");
		if (buildingTilesJson != null)
		{
			for (int i = 0; i < buildingTilesJson.length(); i++)
			{
				JSONObject buildingTileJson = buildingTilesJson.getJSONObject(i);
				BuildingTile buildingTile = GsonHolder.getSnakeCaseGson().fromJson(buildingTileJson.toString(), type);
				buildingTiles.add(buildingTile);
			}
		}
		JSONObject faqTileJson = response.optJSONObject("faq_tile");
		if (faqTileJson != null)
		{
			faqTile = GsonHolder.getSnakeCaseGson().fromJson(faqTileJson.toString(), type);
		}
		else
		{
			faqTile = null;
		}
		// pickLists is non-null even when the array is missing, which hasPickLists relies on.
		pickLists = new ArrayList<>();
		JSONArray pickListsJson = response.optJSONArray("pick_lists");
		if (pickListsJson != null)
		{
			for (int i = 0; i < pickListsJson.length(); i++)
			{
				JSONObject pickListJson = pickListsJson.getJSONObject(i);
				PickList item = new PickList(pickListJson);
				pickLists.add(item);
			}
		}
	}

	public String getAirbnbUrl()
	{
		return airbnbUrl;
	}

	public String getAuthorizedEntrantsTerms()
	{
		return authorizedEntrantsTermsAndConditions;
	}

	/**
	 * Returns the live list, so a change made by one caller is seen by every other holder of this
	 * config.
	 */
	public List<BuildingTile> getBuildingTiles()
	{
		return buildingTiles;
	}

	public BuildingTile getFaqTile()
	{
		return faqTile;
	}

	public String getLyftShareCode()
	{
		return lyftShareCode;
	}

	public String getEmergencyMaintenancePhone()
	{
		return emergencyMaintenancePhone;
	}

	public String getMaintenancePermissionText()
	{
		return maintenancePermissionText;
	}

	public String getMaintenanceSubheaderText()
	{
		return maintenanceSubheaderText;
	}

	public String getPaymentsPortalUrl()
	{
		return paymentsPortalUrl;
	}

	public String getPetsAcknowledgement()
	{
		return petsAcknowledgement;
	}

	public String getPetsHeader()
	{
		return petsHeader;
	}

	public List<PickList> getPickLists()
	{
		return pickLists;
	}

	/**
	 * False both when the response had no pick_lists array and when that array was empty.
	 */
	public boolean hasPickLists()
	{
		return !pickLists.isEmpty();
	}
}
