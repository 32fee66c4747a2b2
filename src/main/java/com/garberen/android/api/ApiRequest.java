/*
 * Builds and sends one API call, first serving a fresh cached GET answer when one exists. execute
 * either posts the cached JSON or enqueues an OkHttp call, and handleAnswer decides between
 * success and failure, writes the cache and deletes the cacheKeys files. Cached files live under
 * the app cache's "api" folder and are shared by all instances. Every callback is posted to the
 * main looper.
 */
package com.garberen.android.api;

import android.os.Handler;
import android.os.Looper;

import com.garberen.android.Application;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * A JSON request to the API (endpoint + "api/" + path). GET and DELETE send queryParams as the
 * query string, the others as a JSON body. The callback runs on the main thread: onSuccess with the
 * answer, or onFailure with the HTTP status (null when no answer came), the server's message and
 * the answer's JSON; an answer with "success": false is a failure too. GET answers are cached for
 * cacheTime milliseconds in files named by path; a successful write deletes the cacheKeys files.
 */
public class ApiRequest {
    public enum HttpMethod { GET, POST, DELETE }

    public interface ApiRequestCallback {
        void onSuccess(JSONObject json);

        void onFailure(Integer status, String message, ApiRequest request, JSONObject response);
    }

    /**
     * Five minutes, that is 300000 ms.
     */
    private static final long DEFAULT_CACHE_TIME = 5 * 60 * 1000L;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * A single client is shared by all requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final String path;
    private final HttpMethod method;
    private final long cacheTime;
    private final ApiRequestCallback callback;
    private boolean forceRefresh;
    private boolean bypassCache;

    protected JSONObject queryParams = new JSONObject();
    protected String[] cacheKeys;

    public ApiRequest(String path, HttpMethod method, ApiRequestCallback callback) {
        this(path, method, DEFAULT_CACHE_TIME, callback);
    }

    public ApiRequest(String path, HttpMethod method, long cacheTime, ApiRequestCallback callback) {
        this.path = path;
        this.method = method;
        this.cacheTime = cacheTime;
        this.callback = callback;
    }

    /**
     * Fetches again even when a fresh cached answer exists; the new answer is cached.
     */
    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * Neither reads nor writes the cache.
     */
    public void bypassCache() {
        bypassCache = true;
    }

    public static void deleteCacheFile(String key) {
        cacheFile(key).delete();
    }

    /**
     * Deletes every cached answer.
     */
    public static void clearCacheFiles() {
        File[] files = cacheDir().listFiles();
        if (files != null) for (File file : files) file.delete();
    }

    private static File cacheDir() {
        return new File(Application.getAppContext().getCacheDir(), "api");
    }

    private static File cacheFile(String key) {
        // Slashes become underscores, so "buildings/12/tiles" is cached as "buildings_12_tiles".
        return new File(cacheDir(), key.replace('/', '_'));
    }

    private static void onMain(Runnable runnable) {
        // Both the cached path and the network path post the callback, so it never runs inside
        // execute itself.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private boolean usesCache() {
        // Only GET with a positive cacheTime reads or writes the cache; setting cacheTime to 0
        // turns caching off.
        return method == HttpMethod.GET && cacheTime > 0 && !bypassCache;
    }

    public void execute() {
        if (usesCache() && !forceRefresh) {
            File file = cacheFile(path);
            // With the default 300000 ms, a file written 200000 ms ago is served and one written
            // 400000 ms ago is fetched again.
            if (file.exists() && System.currentTimeMillis() - file.lastModified() < cacheTime) {
                try (Scanner scanner = new Scanner(file, "UTF-8")) {
                    // The "\A" delimiter reads the whole file as one token, and an empty file
                    // becomes "{}".
                    final JSONObject json = new JSONObject(scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "{}");
                    onMain(() -> callback.onSuccess(json));
                    return;
                } catch (IOException | JSONException e) {
                    // An unreadable cached file is deleted, and the request falls through to the
                    // network.
                    file.delete();
                }
            }
        }
        String url = Application.getInstance().getEndpoint() + "api/" + path;
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : DeviceHeaders.allHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method == HttpMethod.GET || method == HttpMethod.DELETE) {
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Iterator<String> keys = queryParams.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // Numbers and booleans are sent as their text form.
                urlBuilder.addQueryParameter(key, String.valueOf(queryParams.opt(key)));
            }
            builder.url(urlBuilder.build()).method(method.name(), null);
        } else {
            builder.url(url).method(method.name(), RequestBody.create(JSON, queryParams.toString()));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.w(e, "No answer for %s %s", method, path);
                // A null status tells the callback that no answer came.
                onMain(() -> callback.onFailure(null, null, ApiRequest.this, null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body counts as empty, and an empty body parses as an empty object.
                String body = response.body() == null ? "" : response.body().string();
                handleAnswer(response.code(), response.isSuccessful(), body);
            }
        });
    }

    private void handleAnswer(final int status, boolean ok, String body) {
        JSONObject parsed;
        try {
            // A blank body becomes an empty JSON object, so an empty 2xx answer succeeds.
            parsed = new JSONObject(body.trim().isEmpty() ? "{}" : body);
        } catch (JSONException e) {
            parsed = null;
        }
        final JSONObject json = parsed;
        if (!ok || json == null || !json.optBoolean("success", true)) {
            // The "message" key wins over "error". For example, HTTP 200 with
            // {"success":false,"error":"x"} fails with status 200 and message "x".
            final String message = json == null ? null : json.has("message") ? json.optString("message") : json.optString("error", null);
            onMain(() -> callback.onFailure(status, message, this, json));
            return;
        }
        // The raw body is cached, not the parsed JSON, so later cache reads parse it again.
        if (usesCache()) {
            cacheDir().mkdirs();
            try (FileOutputStream out = new FileOutputStream(cacheFile(path))) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Timber.w(e, "Could not cache %s", path);
            }
        } else if (method != HttpMethod.GET && cacheKeys != null) {
            for (String key : cacheKeys) deleteCacheFile(key);
        }
        onMain(() -> callback.onSuccess(json));
    }
}
