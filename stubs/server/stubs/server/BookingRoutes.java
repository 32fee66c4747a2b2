// Part of the stand-in for the app's server: the endpoints of maintenance requests, reservations, payments, events.
// Seed: stubs/server/seed-bookjobs.json. Payments: there is no payment provider here; a chosen
// purchase_option_id is checked against the offered options and recorded, and nothing is charged.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers the maintenance, reservation, event and interaction endpoints on the given StubServer
 * and keeps their records in its shared JSON store, many of them inside user records. install
 * loads the seed and then runs placeSeed. placeSeed turns each seeded in_days, start_hour and
 * hours into dates counted from the current day, so seeded reservations and events keep the same
 * offset from every start. It also moves the seeded pick lists and tiles onto building 1 and the
 * seeded reservations onto their users. Overlap checks read all users' reservations through
 * reservationsOf. New ids are counts plus an offset, so the first reservation gets 801. Calendars,
 * display texts and weeks are built per request rather than stored.
 */
final class BookingRoutes {
    private BookingRoutes() {
    }

    static void install(StubServer server) throws IOException {
        server.seed(new File("stubs/server/seed-bookjobs.json"));
        placeSeed(server);

        server.route("POST", "maintenance_requests\\.json", false, call -> createMaintenanceRequest(server, call));
        server.route("GET", "reservable_spaces", false, call -> ofBuilding(server, call, "reservable_spaces"));
        server.route("GET", "rentables", false, call -> ofBuilding(server, call, "rentables"));
        server.route("GET", "reservations\\.json", false, call -> {
            JsonObject body = new JsonObject();
            body.add("reservations", reservationsOf(server, call.param("reservable_space_id")));
            return StubServer.ok(body);
        });
        server.route("POST", "reservations\\.json", false, call -> createReservation(server, call));
        server.route("POST", "reservations/create_overnight", false, call -> createOvernight(server, call));
        server.route("GET", "event_calendars/([^/]+)", false, call -> eventCalendar(server, call, call.path.group(1)));
        server.route("POST", "events/([^/]+)/create_rsvp", false, call -> createRsvp(server, call, call.path.group(1)));
        server.route("DELETE", "events/([^/]+)/destroy_rsvp", false, call -> {
            JsonObject rsvp = rsvpOf(server, call.user, call.path.group(1));
            if (rsvp == null) return StubServer.fail(404, "You have not RSVPed to this event.");
            server.list("rsvps").remove(rsvp);
            return StubServer.ok(new JsonObject());
        });
        // Tracking may happen before sign-in, so the route is open; the user is stored when known.
        server.route("POST", "app_interactions", true, call -> {
            JsonElement given = call.body.get("app_interaction");
            if (given == null || !given.isJsonObject() || !given.getAsJsonObject().has("action")) return StubServer.fail(422, "An interaction needs an action.");
            JsonObject interaction = given.getAsJsonObject().deepCopy();
            interaction.addProperty("id", String.valueOf(server.list("app_interactions").size() + 1));
            interaction.add("user_id", call.user == null ? JsonNull.INSTANCE : call.user.get("id"));
            server.list("app_interactions").add(interaction);
            return StubServer.ok(new JsonObject());
        });
    }

    private static DateFormat serverFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
    }

    /** Today plus days, at the hour. */
    private static Calendar at(int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, days);
        day.add(Calendar.HOUR_OF_DAY, hour);
        return day;
    }

    /** Turns in_days/start_hour/hours into dates, and moves the seed lists to their places. */
    private static void placeSeed(StubServer server) {
        JsonObject building = server.find("buildings", "1");
        JsonArray pickLists = new JsonArray();
        for (JsonElement item : server.list("bookjobs_pick_lists")) pickLists.add(item);
        building.add("pick_lists", pickLists);
        JsonArray tiles = building.has("building_tiles") ? building.getAsJsonArray("building_tiles") : new JsonArray();
        for (JsonElement item : server.list("bookjobs_building_tiles")) tiles.add(item);
        building.add("building_tiles", tiles);
        for (JsonElement item : server.list("bookjobs_reservations")) {
            JsonObject reservation = timed(item.getAsJsonObject(), "starts_at", "ends_at");
            JsonObject user = server.find("users", reservation.get("user_id").getAsString());
            if (!user.has("reservations")) user.add("reservations", new JsonArray());
            user.getAsJsonArray("reservations").add(reservation);
        }
        for (JsonElement item : server.list("events")) timed(item.getAsJsonObject(), "start_date", "end_date");
        store(server).remove("bookjobs_pick_lists");
        store(server).remove("bookjobs_building_tiles");
        store(server).remove("bookjobs_reservations");
    }

    private static JsonObject store(StubServer server) {
        return server.store;
    }

    private static JsonObject timed(JsonObject item, String startKey, String endKey) {
        Calendar start = at(item.remove("in_days").getAsInt(), item.remove("start_hour").getAsInt());
        Calendar end = (Calendar) start.clone();
        end.add(Calendar.HOUR_OF_DAY, item.remove("hours").getAsInt());
        item.addProperty(startKey, serverFormat().format(start.getTime()));
        item.addProperty(endKey, serverFormat().format(end.getTime()));
        return item;
    }

    private static String buildingOf(JsonObject user) {
        return user.get("building_id").getAsString();
    }

    private static StubServer.Answer ofBuilding(StubServer server, StubServer.Call call, String list) {
        JsonArray items = new JsonArray();
        for (JsonElement item : server.list(list)) {
            if (item.getAsJsonObject().get("building_id").getAsString().equals(buildingOf(call.user))) items.add(item);
        }
        JsonObject body = new JsonObject();
        body.add(list, items);
        return StubServer.ok(body);
    }

    private static JsonObject object(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    // ---- maintenance

    private static StubServer.Answer createMaintenanceRequest(StubServer server, StubServer.Call call) {
        JsonObject given = object(call.body, "maintenance_request");
        String summary = text(given, "summary");
        if (summary.isEmpty()) return StubServer.fail(422, "Summary can't be blank.");
        boolean residentRequired = given.has("resident_required") && given.get("resident_required").getAsBoolean();
        String scheduleInfo = text(given, "schedule_info");
        if (residentRequired && scheduleInfo.isEmpty()) return StubServer.fail(422, "Tell us when you are home.");
        JsonArray itemIds = given.has("pick_list_item_ids") ? given.getAsJsonArray("pick_list_item_ids") : new JsonArray();
        List<String> names = new ArrayList<>();
        JsonObject building = server.find("buildings", buildingOf(call.user));
        for (JsonElement id : itemIds) {
            String name = pickListItemName(building.getAsJsonArray("pick_lists"), id.getAsString());
            if (name == null) return StubServer.fail(422, "Unknown choice " + id.getAsString() + ".");
            names.add(name);
        }
        JsonArray requests = call.user.has("maintenance_requests") ? call.user.getAsJsonArray("maintenance_requests") : new JsonArray();
        call.user.add("maintenance_requests", requests);
        JsonObject request = new JsonObject();
        int count = 0;
        for (JsonElement other : server.list("users")) count += other.getAsJsonObject().has("maintenance_requests") ? other.getAsJsonObject().getAsJsonArray("maintenance_requests").size() : 0;
        request.addProperty("id", String.valueOf(600 + count + 1));
        request.add("user_id", call.user.get("id"));
        request.addProperty("summary", summary);
        request.addProperty("resident_required", residentRequired);
        request.addProperty("schedule_info", scheduleInfo);
        request.addProperty("created_at", serverFormat().format(new Date()));
        request.add("opened_at", JsonNull.INSTANCE);
        request.add("closed_at", JsonNull.INSTANCE);
        request.addProperty("status", "new");
        if (names.isEmpty()) request.add("category", JsonNull.INSTANCE);
        else request.addProperty("category", String.join(" / ", names));
        request.add("pick_list_item_ids", itemIds);
        request.add("photo_url", JsonNull.INSTANCE);
        if (call.body.has("photo")) request.add("photo", call.body.get("photo"));
        request.add("main_message_id", JsonNull.INSTANCE);
        requests.add(request);
        JsonObject body = new JsonObject();
        body.add("maintenance_request", request);
        return StubServer.ok(body);
    }

    private static String pickListItemName(JsonArray items, String id) {
        if (items == null) return null;
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("id") && item.get("id").getAsString().equals(id) && !item.has("child_pick_list_ids")) return item.get("name").getAsString();
            String found = pickListItemName(item.getAsJsonArray("pick_list_items"), id);
            if (found != null) return found;
        }
        return null;
    }

    // ---- reservations

    /** Every resident's reservations of the space, as they are stored with their owners. */
    private static JsonArray reservationsOf(StubServer server, String spaceId) {
        JsonArray found = new JsonArray();
        for (JsonElement user : server.list("users")) {
            JsonArray own = user.getAsJsonObject().getAsJsonArray("reservations");
            if (own == null) continue;
            for (JsonElement item : own) {
                if (text(item.getAsJsonObject(), "reservable_space_id").equals(spaceId)) found.add(item);
            }
        }
        return found;
    }

    /** The purchase option id when it is one of those offered, "" when none is chosen or needed, else null. */
    private static String chosenOption(JsonObject offer, boolean required, String optionId) {
        optionId = optionId == null ? "" : optionId;
        if (optionId.isEmpty()) return required ? null : "";
        for (JsonElement option : offer.getAsJsonArray("purchase_options")) {
            if (option.getAsJsonObject().get("id").getAsString().equals(optionId)) return optionId;
        }
        return null;
    }

    private static StubServer.Answer createReservation(StubServer server, StubServer.Call call) throws ParseException {
        JsonObject given = object(call.body, "reservation");
        JsonObject space = server.find("reservable_spaces", text(given, "reservable_space_id"));
        if (space == null) return StubServer.fail(404, "No such space.");
        Date start = serverFormat().parse(text(given, "starts_at"));
        Date end = serverFormat().parse(text(given, "ends_at"));
        if (!end.after(start)) return StubServer.fail(422, "The end must be after the start.");
        if (start.before(new Date())) return StubServer.fail(422, "The start is in the past.");
        JsonElement limit = space.get("max_reservation_length");
        if (limit != null && !limit.isJsonNull() && end.getTime() - start.getTime() > limit.getAsLong() * 3_600_000L) {
            return StubServer.fail(422, "A reservation of " + space.get("name").getAsString() + " is at most " + limit.getAsLong() + " hours.");
        }
        for (JsonElement item : reservationsOf(server, space.get("id").getAsString())) {
            Date otherStart = serverFormat().parse(text(item.getAsJsonObject(), "starts_at"));
            Date otherEnd = serverFormat().parse(text(item.getAsJsonObject(), "ends_at"));
            if (start.before(otherEnd) && otherStart.before(end)) return StubServer.fail(422, "That time is already reserved.");
        }
        boolean paid = space.get("is_paid").getAsBoolean() && space.get("payment_enabled").getAsBoolean();
        String option = chosenOption(space, paid, text(given, "purchase_option_id"));
        if (option == null) return StubServer.fail(422, "Choose one of the purchase options.");
        JsonObject reservation = storeReservation(server, call.user, space, given.get("starts_at").getAsString(), given.get("ends_at").getAsString(), option);
        JsonObject body = new JsonObject();
        body.add("reservation", reservation);
        return StubServer.ok(body);
    }

    private static JsonObject storeReservation(StubServer server, JsonObject user, JsonObject space, String startsAt, String endsAt, String option) {
        JsonArray own = user.has("reservations") ? user.getAsJsonArray("reservations") : new JsonArray();
        user.add("reservations", own);
        JsonObject reservation = new JsonObject();
        int count = 0;
        for (JsonElement other : server.list("users")) count += other.getAsJsonObject().has("reservations") ? other.getAsJsonObject().getAsJsonArray("reservations").size() : 0;
        reservation.addProperty("id", String.valueOf(800 + count + 1));
        reservation.add("user_id", user.get("id"));
        reservation.add("reservable_space_id", space.get("id"));
        reservation.add("title", space.get("name"));
        reservation.addProperty("starts_at", startsAt);
        reservation.addProperty("ends_at", endsAt);
        reservation.addProperty("purchase_option_id", option);
        own.add(reservation);
        return reservation;
    }

    /** The overnight booking answers a refusal as success false with the message, which the app shows. */
    private static StubServer.Answer refused(String message) {
        return new StubServer.Answer(200, StubServer.fail(422, message).body);
    }

    private static StubServer.Answer createOvernight(StubServer server, StubServer.Call call) throws ParseException {
        JsonObject given = object(call.body, "reservation");
        JsonObject space = server.find("reservable_spaces", text(given, "reservable_space_id"));
        if (space == null || !space.get("overnight").getAsBoolean()) return refused("No such overnight space.");
        JsonArray dates = given.has("dates") ? given.getAsJsonArray("dates") : new JsonArray();
        if (dates.size() == 0) return refused("The end date must be after the start date.");
        int maxNights = space.get("max_nights").getAsInt();
        if (maxNights > 0 && dates.size() > maxNights) return refused("A stay is at most " + maxNights + " nights.");
        Calendar first = Calendar.getInstance();
        first.setTime(serverFormat().parse(dates.get(0).getAsString()));
        Calendar checkIn = at(0, 0);
        checkIn.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
        if (checkIn.before(at(0, 0))) return refused("The start date is in the past.");
        Calendar checkOut = (Calendar) checkIn.clone();
        checkOut.add(Calendar.DAY_OF_MONTH, dates.size());
        for (JsonElement item : reservationsOf(server, space.get("id").getAsString())) {
            Date otherStart = serverFormat().parse(text(item.getAsJsonObject(), "starts_at"));
            Date otherEnd = serverFormat().parse(text(item.getAsJsonObject(), "ends_at"));
            if (checkIn.getTime().before(otherEnd) && otherStart.before(checkOut.getTime())) return refused("Those nights are already reserved.");
        }
        boolean paid = space.get("is_paid").getAsBoolean() && space.get("payment_enabled").getAsBoolean() && space.getAsJsonArray("purchase_options").size() > 0;
        String option = chosenOption(space, paid, text(given, "purchase_option_id"));
        if (option == null) return refused("Choose one of the purchase options.");
        JsonObject reservation = storeReservation(server, call.user, space, serverFormat().format(checkIn.getTime()), serverFormat().format(checkOut.getTime()), option);
        reservation.add("dates", dates);
        JsonObject body = new JsonObject();
        body.addProperty("message", "Reserved " + dates.size() + " night(s).");
        body.add("reservation", reservation);
        return StubServer.ok(body);
    }

    // ---- events

    private static JsonObject rsvpOf(StubServer server, JsonObject user, String eventId) {
        for (JsonElement item : server.list("rsvps")) {
            JsonObject rsvp = item.getAsJsonObject();
            if (rsvp.get("event_id").getAsString().equals(eventId) && rsvp.get("user_id").getAsString().equals(user.get("id").getAsString())) return rsvp;
        }
        return null;
    }

    private static int rsvpCount(StubServer server, String eventId) {
        int count = 0;
        for (JsonElement item : server.list("rsvps")) {
            if (item.getAsJsonObject().get("event_id").getAsString().equals(eventId)) count++;
        }
        return count;
    }

    /** The event as the app reads it: display texts, the user's RSVP, the spots left. */
    private static JsonObject shown(StubServer server, JsonObject user, JsonObject event) throws ParseException {
        JsonObject shown = event.deepCopy();
        Date start = serverFormat().parse(event.get("start_date").getAsString());
        Date end = serverFormat().parse(event.get("end_date").getAsString());
        String date = new SimpleDateFormat("EEEE, MMM d", Locale.US).format(start);
        DateFormat hours = new SimpleDateFormat("h:mm a", Locale.US);
        String time = hours.format(start) + " - " + hours.format(end);
        shown.addProperty("date_display", date);
        shown.addProperty("time_display", time);
        shown.addProperty("time", date + ", " + time);
        shown.addProperty("time_and_location", time + " · " + text(event, "location"));
        shown.addProperty("reserved", rsvpOf(server, user, event.get("id").getAsString()) != null);
        if (event.has("capacity")) {
            shown.addProperty("spots_left_text", (event.get("capacity").getAsInt() - rsvpCount(server, event.get("id").getAsString())) + " spots left");
        }
        return shown;
    }

    private static StubServer.Answer eventCalendar(StubServer server, StubServer.Call call, String id) throws ParseException {
        JsonObject calendar = server.find("event_calendars", id);
        if (calendar == null || !calendar.get("building_id").getAsString().equals(buildingOf(call.user))) return StubServer.fail(404, "No such event calendar.");
        JsonObject shownCalendar = new JsonObject();
        shownCalendar.addProperty("id", id);
        shownCalendar.add("weekly_view", calendar.get("weekly_view"));
        JsonArray events = new JsonArray();
        JsonObject featured = null;
        for (JsonElement item : server.list("events")) {
            JsonObject event = item.getAsJsonObject();
            if (!event.get("event_calendar_id").getAsString().equals(id)) continue;
            JsonObject shown = shown(server, call.user, event);
            events.add(shown);
            if (event.get("id").getAsString().equals(text(calendar, "featured_event_id"))) featured = shown;
        }
        shownCalendar.add("events", events);
        shownCalendar.add("featured_event", featured == null ? JsonNull.INSTANCE : featured);
        // Weekly calendars have weeks from this week's Monday on.
        JsonArray weeks = new JsonArray();
        Calendar monday = at(0, 0);
        while (monday.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) monday.add(Calendar.DAY_OF_MONTH, -1);
        for (int i = 0; i < calendar.get("weeks").getAsInt(); i++) {
            JsonObject week = new JsonObject();
            week.addProperty("id", id + "-" + (i + 1));
            week.addProperty("name", "Week of " + new SimpleDateFormat("MMM d", Locale.US).format(monday.getTime()));
            week.addProperty("start_date", serverFormat().format(monday.getTime()));
            monday.add(Calendar.DAY_OF_MONTH, 7);
            week.addProperty("end_date", serverFormat().format(monday.getTime()));
            weeks.add(week);
        }
        shownCalendar.add("weeks", weeks);
        JsonObject body = new JsonObject();
        body.add("event_calendar", shownCalendar);
        return StubServer.ok(body);
    }

    private static StubServer.Answer createRsvp(StubServer server, StubServer.Call call, String eventId) {
        JsonObject event = server.find("events", eventId);
        if (event == null) return StubServer.fail(404, "No such event.");
        if (rsvpOf(server, call.user, eventId) != null) return StubServer.fail(422, "You have already RSVPed to this event.");
        if (event.has("capacity") && rsvpCount(server, eventId) >= event.get("capacity").getAsInt()) return StubServer.fail(422, "The event is full.");
        String guestOption = call.param("guest_option_id");
        if (guestOption != null) {
            boolean offered = false;
            if (event.get("guest_options").isJsonArray()) {
                for (JsonElement option : event.getAsJsonArray("guest_options")) offered |= option.getAsJsonObject().get("id").getAsString().equals(guestOption);
            }
            if (!offered) return StubServer.fail(422, "Choose one of the guest options.");
        }
        boolean paid = event.get("is_mindbody").getAsBoolean() && event.get("payment_enabled").getAsBoolean();
        String option = chosenOption(event, paid, call.param("purchase_option_id"));
        if (option == null) return StubServer.fail(422, "Choose one of the purchase options.");
        JsonObject rsvp = new JsonObject();
        rsvp.addProperty("id", String.valueOf(server.list("rsvps").size() + 1));
        rsvp.addProperty("event_id", eventId);
        rsvp.add("user_id", call.user.get("id"));
        rsvp.addProperty("guest_option_id", guestOption);
        rsvp.addProperty("purchase_option_id", option);
        server.list("rsvps").add(rsvp);
        return StubServer.ok(new JsonObject());
    }
}
