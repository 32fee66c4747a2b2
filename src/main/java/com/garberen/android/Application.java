/*
 * Keeps the single running Application reachable through static getters. On start it creates the
 * message channel, configures push and restores any stored session. setSession and readSession
 * fill the in-memory user and building from the server's JSON, and AppPreferences holds the token,
 * session, endpoint and app name. logout clears all of these and returns to login. Calling the
 * static getters before onCreate leaves instance null.
 */
package com.garberen.android;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dorsatro.push.CloudFivePush;
import com.garberen.android.analytics.MDTracker;
import com.garberen.android.api.Api;
import com.garberen.android.api.ApiRequest;
import com.garberen.android.model.AppConfig;
import com.garberen.android.model.MoveInReport;
import com.garberen.android.model.Tenant;
import com.garberen.android.ui.home.myunit.HomeActivity;
import com.garberen.android.ui.login.LoginActivity;
import com.garberen.android.util.GsonHolder;
import com.garberen.bakerblock.R;
import com.jakewharton.threetenabp.AndroidThreeTen;

import org.json.JSONObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import timber.log.Timber;

/**
 * Holds the session (token, current user and building), the server settings and the app-wide
 * helpers.
 */
public class Application extends android.app.Application {
    public static final String MESSAGE_CHANNEL_ID = "com.garberen.android.channels.MESSAGE";
    private static final String DEFAULT_APP_NAME = "bakerblock";
    private static final String TOKEN_KEY = "auth_token";

    /**
     * Set in onCreate; getAppContext throws NullPointerException if called before then.
     */
    private static Application instance;

    private Tenant currentUser;
    private AppConfig currentBuilding;

    public static Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A tree is only planted when none is planted yet, so trees are not doubled.
        if (Timber.treeCount() == 0) Timber.plant(new Timber.DebugTree());
        AndroidThreeTen.init(this);
        // Notification channels exist only from API 26; below that no channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(MESSAGE_CHANNEL_ID, getString(R.string.nav_drawer_messages), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Push is configured before any session work, since setSession's subscribe later stores
        // the token through CloudFivePush's appContext.
        com.dorsatro.push.CloudFivePush.configure(this, new com.garberen.android.notifications.PushNotificationHandler(this));
        // Restore the stored session, if any.
        String json = AppPreferences.getSessionJson();
        // The session is restored only when both a token and the session JSON are stored. If
        // parsing fails, the user and building stay null.
        if (getToken() != null && !TextUtils.isEmpty(json)) {
            try {
                readSession(new JSONObject(json));
                MDTracker.trackAppOpen();
            } catch (Exception e) {
                Timber.e(e, "Could not restore the stored session");
            }
        }
    }

    public static void sendScreenView(String screenName) {
        Timber.d("Screen view: %s", screenName);
    }

    public static void sendEvent(String category, String action, String label) {
        Timber.d("Event: %s / %s / %s", category, action, label);
    }

    public static void openHome(Activity activity, @StringRes int messageRes) {
        activity.startActivity(HomeActivity.createIntent(activity, messageRes));
    }

    /**
     * A new instance on each call, since SimpleDateFormat is not thread-safe.
     */
    public static DateFormat getServerDateFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    }

    public String getAppName() {
        String name = AppPreferences.getAppName();
        // A null or empty stored name falls back to "bakerblock".
        return TextUtils.isEmpty(name) ? DEFAULT_APP_NAME : name;
    }

    public void setAppName(String appName) {
        // An empty name is stored as null, so the getter falls back to the default.
        AppPreferences.setAppName(TextUtils.isEmpty(appName) ? null : appName);
    }

    /**
     * Always ends with "/"; the API base is this plus "api/".
     */
    public String getEndpoint() {
        String endpoint = AppPreferences.getBaseEndpoint();
        // With no stored endpoint, the production endpoint string resource is used.
        return TextUtils.isEmpty(endpoint) ? getString(R.string.endpoint_hax_prod_endpoint) : endpoint;
    }

    public void setEndpoint(String endpoint) {
        // A missing trailing slash is added, for example "host/v2" becomes "host/v2/", so
        // appending "api/" builds a valid path. An empty value is stored as null.
        if (!TextUtils.isEmpty(endpoint) && !endpoint.endsWith("/")) endpoint += "/";
        AppPreferences.setBaseEndpoint(TextUtils.isEmpty(endpoint) ? null : endpoint);
        Api.reset();
    }

    public String getToken() {
        return AppPreferences.getAuthToken();
    }

    /**
     * Stores the session JSON (tokens.json, check_activation_pin.json, users/current.json): the
     * token, the user under "user", and the building settings at the root.
     */
    public void setSession(JSONObject json) {
        // A null user before reading means this is a sign-in rather than a refresh. Tracking and
        // the push subscription happen only then.
        boolean signingIn = currentUser == null;
        try {
            readSession(json);
        } catch (Exception e) {
            Timber.e(e, "Could not read the session");
            // On a parse failure nothing is stored, and the old token and session stay.
            return;
        }
        // With the null fallback, JSON that lacks the token key leaves the stored token unchanged.
        String token = json.optString(TOKEN_KEY, null);
        if (token != null) AppPreferences.setAuthToken(token);
        AppPreferences.setSessionJson(json.toString());
        if (signingIn) {
            MDTracker.trackAppOpen();
            // Without Play services (as under Robolectric) Firebase hands out no token, so this
            // only logs its failure.
            CloudFivePush.subscribe(currentUser.getId());
        }
    }

    private void readSession(JSONObject json) throws Exception {
        // Both objects are parsed before either field is assigned, so a failure partway leaves the
        // previous user and building in place.
        Tenant user = new Tenant(json.getJSONObject("user"));
        AppConfig building = new AppConfig(json);
        currentUser = user;
        currentBuilding = building;
    }

    /**
     * Callers that said getUser() use this: ContextWrapper.getUser() (a UserHandle) takes the name.
     */
    public Tenant getCurrentUser() {
        return currentUser;
    }

    public AppConfig getCurrentBuilding() {
        return currentBuilding;
    }

    public void setMoveInReport(MoveInReport report) {
        // A null report clears the stored JSON.
        AppPreferences.setMoveInReportJson(report == null ? null : GsonHolder.getSnakeCaseGson().toJson(report));
    }

    public MoveInReport getMoveInReport() {
        String json = AppPreferences.getMoveInReportJson();
        return json == null ? null : GsonHolder.getSnakeCaseGson().fromJson(json, MoveInReport.class);
    }

    public void logout() {
        // Everything stored is cleared before the login screen opens.
        AppPreferences.setAuthToken(null);
        AppPreferences.setSessionJson(null);
        AppPreferences.setMoveInReportJson(null);
        currentUser = null;
        currentBuilding = null;
        clearCache();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // drops the existing back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Deletes the cached API responses.
     */
    public void clearCache() {
        ApiRequest.clearCacheFiles();
    }

    /**
     * True when all permissions are granted; otherwise asks for them (showing the rationale first
     * if the user declined before) and the answer goes to the activity's onRequestPermissionsResult.
     */
    public boolean checkPermissions(Activity activity, String[] permissions, @StringRes int rationale, int requestCode) {
        boolean granted = true;
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // The rationale is shown if any denied permission wants one. For example, with one
                // permission granted and one denied with a rationale, the toast shows, all
                // permissions are requested, and the method returns false.
                explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (granted) return true;
        if (explain) Toast.makeText(activity, rationale, Toast.LENGTH_LONG).show();
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }
}
