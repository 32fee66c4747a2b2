// Part of the stand-in for the app's server: the endpoints of My Unit home, cards, tiles, market, visitors.
// Seed: stubs/server/seed-homejobs.json. Pages (deal redemption, Airbnb) come back as text/html, since
// the app loads them straight into a WebView.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void install(StubServer server) throws IOException {
        server.seed(new File("stubs/server/seed-homejobs.json"));
        placeSeed(server);

        server.route("POST", "visitors\\.json", false, call -> createVisitor(server, call));
        server.route("POST", "visitors/archive\\.json", false, call -> {
            JsonObject visitor = take(call.user, "visitors", call.param("guest_id"));
            if (visitor == null) return StubServer.fail(404, "No such guest.");
            server.list("archived_visitors").add(visitor);
            return StubServer.ok(new JsonObject());
        });
        server.route("DELETE", "reservations/([^/]+)\\.json", false, call -> {
            JsonObject reservation = take(call.user, "reservations", call.path.group(1));
            if (reservation == null) return StubServer.fail(404, "No such reservation.");
            server.list("deleted_reservations").add(reservation);
            return StubServer.ok(new JsonObject());
        });
        server.route("POST", "maintenance_requests/review\\.json", false, call -> {
            JsonObject review = take(call.user, "maintenance_reviews", call.param("id"));
            if (review == null) return StubServer.fail(404, "No such maintenance request to review.");
            review.addProperty("review_rating", Integer.parseInt(call.param("review_rating")));
            review.addProperty("review_comments", call.param("review_comments"));
            server.list("reviewed_maintenance_requests").add(review);
            return StubServer.ok(new JsonObject());
        });
        server.route("POST", "maintenance_requests/dismiss\\.json", false, call -> {
            JsonObject review = take(call.user, "maintenance_reviews", call.param("id"));
            if (review == null) return StubServer.fail(404, "No such maintenance request to review.");
            server.list("dismissed_maintenance_reviews").add(review);
            return StubServer.ok(new JsonObject());
        });
        server.route("GET", "deals", false, call -> deals(server, call));
        server.route("GET", "deals/([^/]+)/redeem_webview\\.html", false, call -> {
            JsonObject deal = server.find("deals", call.path.group(1));
            if (deal == null || !"instructions".equals(text(deal, "type"))) return StubServer.fail(404, "No such deal.");
            return page("<h2>" + text(deal, "company") + "</h2><p>" + text(deal, "instructions") + "</p>");
        });
        server.route("GET", "airbnb/calendar", false, call -> {
            JsonObject calendar = server.find("airbnb_calendars", call.user.get("id").getAsString());
            if (calendar == null) return page("<p><a href=\"garberen-bakerblock://airbnb_reauth\">Connect your Airbnb account</a></p>");
            StringBuilder html = new StringBuilder("<h2>" + text(calendar, "listing") + "</h2><ul>");
            for (JsonElement booked : calendar.getAsJsonArray("booked")) html.append("<li>").append(booked.getAsString()).append("</li>");
            return page(html.append("</ul>").toString());
        });
        server.route("GET", "airbnb/access_denied", false, call ->
                page("<p>Airbnb access was denied. <a href=\"garberen-bakerblock://airbnb_reauth\">Try again</a></p>"));
    }

    /** Moves the building's extra tiles and settings of the seed into the building. */
    private static void placeSeed(StubServer server) {
        for (JsonElement item : server.list("homejobs_building_tiles")) {
            JsonObject building = server.find("buildings", item.getAsJsonObject().get("building_id").getAsString());
            if (!building.has("building_tiles")) building.add("building_tiles", new JsonArray());
            building.getAsJsonArray("building_tiles").add(item);
        }
        for (JsonElement item : server.list("homejobs_building_settings")) {
            JsonObject building = server.find("buildings", item.getAsJsonObject().get("id").getAsString());
            building.add("airbnb_url", item.getAsJsonObject().get("airbnb_url"));
            building.getAsJsonObject("app_config").add("payments_portal_url", item.getAsJsonObject().get("payments_portal_url"));
        }
        // seed.json gives its inline tiles' HTML as subtitle; the app shows an inline tile's content.
        server.store.remove("homejobs_building_tiles");
        server.store.remove("homejobs_building_settings");
    }

    private static String text(JsonObject item, String name) {
        JsonElement value = item.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static StubServer.Answer page(String html) {
        return new StubServer.Answer(200, "text/html; charset=utf-8", ("<html><body>" + html + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Removes the item with the id from the user's list and returns it; null when it is not there. */
    private static JsonObject take(JsonObject user, String list, String id) {
        JsonArray items = user.getAsJsonArray(list);
        if (items == null || id == null) return null;
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                items.remove(item);
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** A guest or delivery, or an authorized entrant when "authorized_entrant" is set; all on the user's visitors. */
    private static StubServer.Answer createVisitor(StubServer server, StubServer.Call call) throws Exception {
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) return StubServer.fail(422, "A visitor needs a name.");
        boolean entrant = "true".equals(call.param("authorized_entrant"));
        if (entrant && (call.param("company") == null || call.param("entry_dates") == null)) return StubServer.fail(422, "An authorized entrant needs a company and entry dates.");
        if (entrant && !"1".equals(call.param("terms_and_conditions"))) return StubServer.fail(422, "The terms and conditions must be accepted.");
        int count = server.list("archived_visitors").size();
        for (JsonElement user : server.list("users")) {
            JsonArray own = user.getAsJsonObject().getAsJsonArray("visitors");
            count += own == null ? 0 : own.size();
        }
        JsonObject visitor = new JsonObject();
        visitor.addProperty("id", String.valueOf(1000 + count + 1));
        visitor.add("user_id", call.user.get("id"));
        visitor.addProperty("name", name.trim());
        visitor.addProperty("delivery", "true".equals(call.param("delivery")));
        visitor.addProperty("meet_in_lobby", "true".equals(call.param("meet_in_lobby")));
        visitor.addProperty("is_authorized_entrant", entrant);
        visitor.add("datetime_in", JsonNull.INSTANCE);
        visitor.add("datetime_out", JsonNull.INSTANCE);
        visitor.add("photo_url", JsonNull.INSTANCE);
        visitor.addProperty("company", call.param("company"));
        visitor.addProperty("entry_dates", call.param("entry_dates"));
        String expiresAt = call.param("expires_at");
        // The app sends the expiry as Java's Date.toString(); it is stored in the server's date format.
        visitor.addProperty("expires_at", expiresAt == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                .format(new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(expiresAt)));
        visitor.add("signature_url", JsonNull.INSTANCE);
        if (!call.user.has("visitors")) call.user.add("visitors", new JsonArray());
        call.user.getAsJsonArray("visitors").add(visitor);
        JsonObject body = new JsonObject();
        body.add("visitor", visitor);
        return StubServer.ok(body);
    }

    /** The active deals of the user's building, the categories, and the featured deals among them. */
    private static StubServer.Answer deals(StubServer server, StubServer.Call call) {
        JsonArray deals = new JsonArray();
        JsonArray featured = new JsonArray();
        for (JsonElement item : server.list("deals")) {
            JsonObject deal = item.getAsJsonObject();
            if (!deal.get("active").getAsBoolean() || !text(deal, "building_id").equals(text(call.user, "building_id"))) continue;
            JsonObject shown = new JsonObject();
            for (Map.Entry<String, JsonElement> field : deal.entrySet()) {
                if (!field.getKey().equals("instructions") && !field.getKey().equals("building_id")) shown.add(field.getKey(), field.getValue());
            }
            deals.add(shown);
            if (deal.get("featured").getAsBoolean()) featured.add(shown);
        }
        JsonObject body = new JsonObject();
        body.add("deals", deals);
        body.add("categories", server.list("categories"));
        body.add("featured_deals", featured);
        return StubServer.ok(body);
    }
}
