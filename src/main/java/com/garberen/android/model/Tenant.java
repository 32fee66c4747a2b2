/*
 * Builds the signed-in tenant's profile and related building data from one server JSON object. The
 * constructor reads the required identity fields, then hands each optional array to the matching
 * fromJsonArray parser. Each optional nested object goes to the shared Gson from GsonHolder, so
 * every list field is non-null while each single object may be null. After construction, only the
 * avatar URL, notification preference, unread count and review list change, through the setters
 * and removeMaintenanceReview.
 */
package com.garberen.android.model;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import com.garberen.android.util.GsonHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tenant
{
	private final String id;
	private final List<Package> packages = new ArrayList<Package>();
	private final List<Visitor> visitors = new ArrayList<Visitor>();
	private final List<AuthorizedEntrant> authorizedEntrants = new ArrayList<>();
	private final List<MaintenanceRequest> maintenanceRequests = new ArrayList<MaintenanceRequest>();
	private final List<MaintenanceRequest> maintenanceReviews = new ArrayList<>();
	private final List<Reservation> reservations = new ArrayList<>();
	private final List<UserRentable> userRentables = new ArrayList<UserRentable>();
	private final SurveyCard surveyCard;
	private final LeaseRenewalOfferSummary leaseRenewalOffer;
	private final List<String> allowedAppFeatures;
	private final RentCard rentCard;
	private final MoveInReport moveInReport;
	private final String firstName;
	private final String lastName;
	private final String phone;
	private final String email;
	private final String unitNumber;
	private final LeaseRenewal leaseRenewal;
	private final String clickpayRedirectUrl;
	private String avatarUrl;
	private String notificationPreference;
	private int unreadMessageCount;

	/**
	 * Construction fails with an exception, leaving no tenant, if a required field is missing, a
	 * parsed list holds a bad date, or the unread count is not numeric.
	 */
	public Tenant(JSONObject json) throws ParseException, JSONException
	{
		id = json.getString("id");
		firstName = json.getString("first_name");
		lastName = json.getString("last_name");
		phone = json.getString("phone");
		email = json.getString("email");
		unitNumber = json.getString("unit_number");
		avatarUrl = json.getString("avatar_url");
		notificationPreference = json.getString("notification_preference");
		// An absent unread_message_count gives an empty string and so a count of zero; a value
		// such as "3" becomes 3.
		String unreadCountText = json.optString("unread_message_count");
		if (!unreadCountText.isEmpty())
		{
			unreadMessageCount = Integer.valueOf(unreadCountText);
		}
		else
		{
			unreadMessageCount = 0;
		}
		clickpayRedirectUrl = json.optString("clickpay_redirect_url");

		JSONArray packagesJson = json.optJSONArray("packages");
		if (packagesJson != null) packages.addAll(Package.fromJsonArray(packagesJson));
		JSONArray maintenancesJson = json.optJSONArray("maintenance_requests");
		if (maintenancesJson != null)
		{
			maintenanceRequests.addAll(MaintenanceRequest.fromJsonArray(maintenancesJson));
		}
		// The visitors array is read twice. Entries with is_authorized_entrant false become
		// Visitor objects and the rest become AuthorizedEntrant objects, so each entry lands in
		// exactly one list, each sorted by its own comparator.
		JSONArray visitorsJson = json.optJSONArray("visitors");
		if (visitorsJson != null)
		{
			visitors.addAll(Visitor.fromJsonArray(visitorsJson));
			authorizedEntrants.addAll(AuthorizedEntrant.fromJsonArray(visitorsJson));
		}
		JSONArray reservationsJson = json.optJSONArray("reservations");
		if (reservationsJson != null)
		{
			reservations.addAll(Reservation.fromJsonArray(reservationsJson));
		}
		// Reviews reuse the maintenance request parser and sort, but are kept in a list separate
		// from the requests.
		JSONArray reviewsJson = json.optJSONArray("maintenance_reviews");
		if (reviewsJson != null)
		{
			maintenanceReviews.addAll(MaintenanceRequest.fromJsonArray(reviewsJson));
		}

		// Rentables are the one list where bad entries are skipped instead of failing the whole
		// tenant.
		JSONArray rentablesJson = json.optJSONArray("user_rentables");
		if (rentablesJson != null)
		{
			userRentables.addAll(UserRentable.fromJsonArray(rentablesJson));
		}

		Gson gson = GsonHolder.getSnakeCaseGson();
		// isNull guards the rent card against both an absent key and JSON null before the object
		// is read.
		if (!json.isNull("rent_card"))
		{
			JSONObject rentCardJson = json.optJSONObject("rent_card");
			rentCard = gson.fromJson(rentCardJson.toString(), RentCard.class);
		}
		else
		{
			rentCard = null;
		}

		// allowed_app_features is required; the Gson type token turns it into the List<String>
		// that hasAppFeature searches.
		JSONArray allowedFeaturesJson = json.getJSONArray("allowed_app_features");
		Type type = new AllowedFeaturesTypeToken().getType();
		allowedAppFeatures = gson.fromJson(allowedFeaturesJson.toString(), type);

		JSONObject moveInReportJson = json.optJSONObject("move_in_report");
		if (moveInReportJson != null)
		{
			moveInReport = gson.fromJson(moveInReportJson.toString(), MoveInReport.class);
		}
		else
		{
			moveInReport = null;
		}

		JSONObject leaseRenewalObject = json.optJSONObject("lease_renewal");
		if (leaseRenewalObject != null)
		{
			leaseRenewal = gson.fromJson(leaseRenewalObject.toString(), LeaseRenewal.class);
		}
		else
		{
			leaseRenewal = null;
		}

		JSONObject surveyCardObject = json.optJSONObject("survey_card");
		if (surveyCardObject != null)
		{
			surveyCard = gson.fromJson(surveyCardObject.toString(), SurveyCard.class);
		}
		else
		{
			surveyCard = null;
		}

		JSONObject leaseRenewalOfferObject = json.optJSONObject("lease_renewal_offer");
		if (leaseRenewalOfferObject != null)
		{
			leaseRenewalOffer = gson.fromJson(leaseRenewalOfferObject.toString(), LeaseRenewalOfferSummary.class);
		}
		else
		{
			leaseRenewalOffer = null;
		}
	}

	/**
	 * Matches the feature string exactly, case included, through List.contains.
	 */
	public boolean hasAppFeature(String feature)
	{
		return allowedAppFeatures.contains(feature);
	}

	public String getAvatarUrl()
	{
		return avatarUrl;
	}

	public String getClickpayRedirectUrl() { return clickpayRedirectUrl; }

	/**
	 * Joins the two names with one space; for example, first "Ana" and last "Lee" give "Ana Lee".
	 */
	public String getFullName()
	{
		return firstName + " " + lastName;
	}

	public String getEmail()
	{
		return email;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getId()
	{
		return id;
	}

	public LeaseRenewal getLeaseRenewal()
	{
		return leaseRenewal;
	}

	public LeaseRenewalOfferSummary getLeaseRenewalOffer()
	{
		return leaseRenewalOffer;
	}

	/**
	 * The lists are returned live, not copied, so callers see and can cause changes.
	 */
	public List<MaintenanceRequest> getMaintenanceRequests()
	{
		return maintenanceRequests;
	}

	public List<MaintenanceRequest> getMaintenanceReviews()
	{
		return maintenanceReviews;
	}

	public MoveInReport getMoveInReport()
	{
		return moveInReport;
	}

	public String getNotificationPreference()
	{
		return notificationPreference;
	}

	public List<Package> getPackages()
	{
		return packages;
	}

	public String getPhone()
	{
		return phone;
	}

	public RentCard getRentCard()
	{
		return rentCard;
	}

	public List<Reservation> getReservations()
	{
		return reservations;
	}

	public SurveyCard getSurveyCard()
	{
		return surveyCard;
	}

	public String getUnitNumber()
	{
		return unitNumber;
	}

	public int getUnreadMessageCount()
	{
		return unreadMessageCount;
	}

	public List<UserRentable> getUserRentables()
	{
		return userRentables;
	}

	public List<Visitor> getVisitors()
	{
		return visitors;
	}

	public List<AuthorizedEntrant> getAuthorizedEntrants() { return authorizedEntrants; }

	public void setAvatarUrl(String url)
	{
		avatarUrl = url;
	}

	public void setNotificationPreference(String pref)
	{
		notificationPreference = pref;
	}

	/**
	 * MaintenanceRequest does not override equals, so only the exact instance obtained from
	 * getMaintenanceReviews is removed. An equal-looking copy leaves the list unchanged.
	 */
	public void removeMaintenanceReview(MaintenanceRequest review)
	{
		maintenanceReviews.remove(review);
	}

	/**
	 * Replaces the count parsed at construction; no range check is made on the value.
	 */
	public void setUnreadMessageCount(int unreadMessageCount)
	{
		this.unreadMessageCount = unreadMessageCount;
	}
}
