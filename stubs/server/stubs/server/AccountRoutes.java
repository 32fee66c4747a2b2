// Part of the stand-in for the app's server: the endpoints of sign-up, activation, endpoint, settings and sign-out.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.time.OffsetDateTime;

/**
 * Registers the sign-up, activation, avatar, settings and feedback endpoints on the given
 * StubServer, after loading the account seed into its shared JSON store. The three user_lookup
 * routes are registered with true, the flag that the tracking route marks as open before sign-in.
 * A lookup either names a matching user or stores a user request with an id from 901 upward.
 * Resend stores a fresh six-digit PIN under "user:<id>" or "request:<id>", which no code here
 * delivers. The PIN check removes it and returns a session with a new token, but only once a user
 * exists.
 */
final class AccountRoutes {
    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void install(StubServer server) throws IOException {
        server.seed(new File("stubs/server/seed-account.json"));
        server.route("POST", "user_lookup/lookup\\.json", true, call -> lookup(server, call));
        server.route("POST", "user_lookup/check_activation_pin\\.json", true, call -> checkPin(server, call));
        server.route("POST", "user_lookup/resend_activation_pin\\.json", true, call -> resendPin(server, call));
        server.route("POST", "users/upload_avatar\\.json", false, call -> {
            // The picture is kept as a data URL, so the stored avatar is what was posted; none clears it.
            String avatar = call.param("avatar");
            call.user.addProperty("avatar_url", avatar == null || avatar.isEmpty() ? "" : "data:image/jpeg;base64," + avatar);
            JsonObject body = new JsonObject();
            body.add("avatar_url", call.user.get("avatar_url"));
            return StubServer.ok(body);
        });
        server.route("POST", "users/update_current_user\\.json", false, call -> {
            JsonObject given = call.body.getAsJsonObject("user");
            String preference = given == null || !given.has("notification_preference") ? null : given.get("notification_preference").getAsString();
            if (!"push".equals(preference) && !"email".equals(preference)) return StubServer.fail(422, "Notification preference must be push or email.");
            call.user.addProperty("notification_preference", preference);
            return StubServer.ok(server.session(call.user, call.token));
        });
        server.route("POST", "feedbacks\\.json", false, call -> {
            String feedback = call.param("feedback");
            if (blank(feedback)) return StubServer.fail(422, "Feedback can't be blank.");
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(server.list("feedbacks").size() + 1));
            item.add("user_id", call.user.get("id"));
            item.addProperty("feedback", feedback);
            item.addProperty("created_at", OffsetDateTime.now().toString());
            server.list("feedbacks").add(item);
            return StubServer.ok(new JsonObject());
        });
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String field(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString().trim();
    }

    /** A resident matching name, email, unit (and building, when one was chosen), else a stored request for management. */
    private static StubServer.Answer lookup(StubServer server, StubServer.Call call) {
        JsonObject given = call.body.getAsJsonObject("user");
        for (String name : new String[]{"first_name", "last_name", "email", "unit_number"}) {
            if (blank(field(given, name))) return StubServer.fail(422, "First name, last name, email and unit number are required.");
        }
        String building = field(given, "building_id");
        JsonObject body = new JsonObject();
        for (JsonElement item : server.list("users")) {
            JsonObject user = item.getAsJsonObject();
            boolean same = (building == null || building.equals(field(user, "building_id")));
            for (String name : new String[]{"first_name", "last_name", "email", "unit_number"}) same &= field(given, name).equalsIgnoreCase(field(user, name));
            if (same) {
                body.add("user_id", user.get("id"));
                return StubServer.ok(body);
            }
        }
        JsonObject request = given.deepCopy();
        request.addProperty("id", String.valueOf(900 + server.list("user_requests").size() + 1));
        server.list("user_requests").add(request);
        body.add("user_request_id", request.get("id"));
        return StubServer.ok(body);
    }

    /** The key of the PIN for the user, or for the user request when no user is named. */
    private static String pinKey(StubServer.Call call) {
        String userId = call.param("user_id");
        return userId != null ? "user:" + userId : "request:" + call.param("user_request_id");
    }

    private static StubServer.Answer checkPin(StubServer server, StubServer.Call call) {
        JsonObject pin = server.find("activation_pins", pinKey(call));
        if (pin == null || !pin.get("pin").getAsString().equals(call.param("activation_pin"))) return StubServer.fail(401, "The activation code is incorrect.");
        String userId = call.param("user_id");
        if (userId == null) {
            JsonObject request = server.find("user_requests", String.valueOf(call.param("user_request_id")));
            userId = field(request, "user_id");
        }
        JsonObject user = userId == null ? null : server.find("users", userId);
        if (user == null) return StubServer.fail(403, "Your request is waiting for management approval.");
        server.list("activation_pins").remove(pin);
        return StubServer.ok(server.session(user, server.issueToken(user)));
    }

    private static StubServer.Answer resendPin(StubServer server, StubServer.Call call) {
        String key = pinKey(call);
        String id = key.substring(key.indexOf(':') + 1);
        if (server.find(key.startsWith("user:") ? "users" : "user_requests", id) == null) return StubServer.fail(404, "No sign-up was found for this code.");
        JsonObject pin = server.find("activation_pins", key);
        if (pin == null) {
            pin = new JsonObject();
            pin.addProperty("id", key);
            server.list("activation_pins").add(pin);
        }
        pin.addProperty("pin", String.format("%06d", RANDOM.nextInt(1000000)));
        return StubServer.ok(new JsonObject());
    }
}
