// Part of the stand-in for the app's server: the endpoints of surveys, pets, move-in report, lease renewal.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

final class ResidentRoutes {
    private ResidentRoutes() {
    }

    static void install(StubServer server) throws IOException {
        server.seed(new File("stubs/server/seed-residentjobs.json"));

        server.route("GET", "surveys/([^/]+)", false, call -> {
            JsonObject survey = server.find("surveys", call.path.group(1));
            if (survey == null) return StubServer.fail(404, "This survey is no longer available.");
            JsonObject body = new JsonObject();
            body.add("survey", survey);
            return StubServer.ok(body);
        });
        server.route("POST", "surveys/([^/]+)/submit", false, call -> {
            String id = call.path.group(1);
            if (server.find("surveys", id) == null) return StubServer.fail(404, "This survey is no longer available.");
            JsonObject response = new JsonObject();
            response.addProperty("survey_id", id);
            response.add("user_id", call.user.get("id"));
            response.add("answers", call.body.has("answers") ? call.body.get("answers") : new JsonArray());
            server.list("survey_responses").add(response);
            JsonObject card = call.user.getAsJsonObject("survey_card");
            if (card != null && id.equals(card.get("path").getAsString())) call.user.remove("survey_card");
            return StubServer.ok(new JsonObject());
        });

        server.route("GET", "pets", false, call -> {
            JsonArray pets = new JsonArray();
            for (JsonElement pet : server.list("pets")) {
                if (pet.getAsJsonObject().get("user_id").equals(call.user.get("id"))) pets.add(pet);
            }
            JsonObject body = new JsonObject();
            body.add("pets", pets);
            return StubServer.ok(body);
        });
        server.route("POST", "pets", false, call -> {
            JsonObject pet = call.body.getAsJsonObject("pet");
            if (pet == null || !pet.has("name") || pet.get("name").getAsString().trim().isEmpty()) return StubServer.fail(422, "Name can't be blank.");
            if (!pet.has("terms_and_conditions_accepted") || !pet.get("terms_and_conditions_accepted").getAsBoolean()) return StubServer.fail(422, "The terms must be accepted.");
            pet = pet.deepCopy();
            pet.addProperty("id", String.valueOf(700 + server.list("pets").size() + 1));
            pet.add("user_id", call.user.get("id"));
            pet.addProperty("registration_status", "Pending");
            JsonElement photo = pet.get("photo_path");
            pet.addProperty("photo_url", photo == null || photo.isJsonNull() ? null
                    : server.keep("pets/" + pet.get("id").getAsString() + ".jpg", java.util.Base64.getMimeDecoder().decode(photo.getAsString())));
            server.list("pets").add(pet);
            return StubServer.ok(new JsonObject());
        });

        server.route("GET", "move_in_reports/([^/]+)", false, call -> report(call, call.path.group(1)) == null
                ? StubServer.fail(404, "No such move-in report.") : reportAnswer(call));
        server.route("POST", "move_in_report_rooms/([^/]+)/(complete|save|duplicate|skip)", false, call -> {
            JsonObject report = report(call, null);
            JsonObject room = null;
            int at = -1;
            JsonArray rooms = report == null ? new JsonArray() : report.getAsJsonArray("move_in_report_rooms");
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i).getAsJsonObject().get("id").getAsString().equals(call.path.group(1))) {
                    room = rooms.get(i).getAsJsonObject();
                    at = i;
                }
            }
            if (room == null) return StubServer.fail(404, "No such room.");
            String action = call.path.group(2);
            report.addProperty("started", true);
            if (action.equals("skip")) {
                if (!room.get("skippable").getAsBoolean()) return StubServer.fail(422, "This room can't be skipped.");
                room.addProperty("skipped", true);
                room.addProperty("completed", true);
                return reportAnswer(call);
            }
            JsonArray given = call.body.has("move_in_report_items") ? call.body.getAsJsonArray("move_in_report_items") : new JsonArray();
            for (JsonElement item : room.getAsJsonArray("move_in_report_items")) {
                for (JsonElement change : given) {
                    if (change.getAsJsonObject().get("id").equals(item.getAsJsonObject().get("id"))) {
                        item.getAsJsonObject().add("has_issue", change.getAsJsonObject().get("has_issue"));
                        item.getAsJsonObject().add("issue_text", change.getAsJsonObject().get("issue_text"));
                    }
                }
            }
            if (action.equals("complete")) room.addProperty("completed", true);
            if (action.equals("duplicate")) {
                if (!room.get("dupable").getAsBoolean()) return StubServer.fail(422, "This room can't be duplicated.");
                room.addProperty("completed", true);
                JsonObject copy = room.deepCopy();
                String id = room.get("id").getAsString() + "-" + (rooms.size() + 1);
                copy.addProperty("id", id);
                copy.addProperty("nickname", room.get("name").getAsString() + " " + (count(rooms, room.get("name").getAsString()) + 1));
                copy.addProperty("completed", false);
                int n = 0;
                for (JsonElement item : copy.getAsJsonArray("move_in_report_items")) {
                    JsonObject fresh = item.getAsJsonObject();
                    fresh.addProperty("id", id + "-" + (++n));
                    fresh.addProperty("has_issue", false);
                    fresh.add("issue_text", null);
                    fresh.add("attachments", new JsonArray());
                }
                JsonArray reordered = new JsonArray();
                for (int i = 0; i < rooms.size(); i++) {
                    reordered.add(rooms.get(i));
                    if (i == at) reordered.add(copy);
                }
                report.add("move_in_report_rooms", reordered);
            }
            return reportAnswer(call);
        });
        server.route("POST", "move_in_report_items/([^/]+)/add_attachment/([^/]+)", false, call -> {
            JsonObject item = item(call, call.path.group(1));
            if (item == null) return StubServer.fail(404, "No such item.");
            if (call.raw.length == 0) return StubServer.fail(422, "The photo is empty.");
            JsonObject attachment = new JsonObject();
            attachment.addProperty("id", call.path.group(2));
            attachment.addProperty("url", server.keep("move_in_report_items/" + call.path.group(1) + "/" + call.path.group(2) + ".jpg", call.raw));
            item.getAsJsonArray("attachments").add(attachment);
            return reportAnswer(call);
        });
        server.route("DELETE", "move_in_report_items/([^/]+)/remove_attachment/([^/]+)", false, call -> {
            JsonObject item = item(call, call.path.group(1));
            if (item == null) return StubServer.fail(404, "No such item.");
            JsonArray attachments = item.getAsJsonArray("attachments");
            for (int i = 0; i < attachments.size(); i++) {
                if (attachments.get(i).getAsJsonObject().get("id").getAsString().equals(call.path.group(2))) attachments.remove(i--);
            }
            server.drop("move_in_report_items/" + call.path.group(1) + "/" + call.path.group(2) + ".jpg");
            return reportAnswer(call);
        });
        server.route("POST", "move_in_reports/([^/]+)/finalize", false, call -> {
            JsonObject report = report(call, call.path.group(1));
            if (report == null) return StubServer.fail(404, "No such move-in report.");
            for (JsonElement room : report.getAsJsonArray("move_in_report_rooms")) {
                if (!room.getAsJsonObject().get("completed").getAsBoolean()) return StubServer.fail(422, "Every room must be completed first.");
            }
            if (call.raw.length == 0) return StubServer.fail(422, "Please sign the report.");
            report.add("user_id", call.user.get("id"));
            report.addProperty("signature_url", server.keep("move_in_reports/" + report.get("id").getAsString() + "/signature.png", call.raw));
            server.list("finalized_move_in_reports").add(report);
            call.user.remove("move_in_report");
            return StubServer.ok(new JsonObject());
        });

        server.route("POST", "lease_renewals/finalize", false, call -> {
            String option = call.query.get("lease_term_option_id");
            JsonObject renewal = call.user.getAsJsonObject("lease_renewal");
            if (renewal == null) return StubServer.fail(404, "There is no lease renewal to sign.");
            boolean known = false;
            for (JsonElement term : renewal.getAsJsonArray("term_options")) known |= term.getAsJsonObject().get("id").getAsString().equals(option);
            if (!known) return StubServer.fail(422, "Please choose a lease term.");
            if (call.raw.length == 0) return StubServer.fail(422, "Please sign the renewal.");
            JsonObject signed = new JsonObject();
            signed.addProperty("signature_url", server.keep("lease_renewals/" + call.user.get("id").getAsString() + "/signature.png", call.raw));
            signed.add("user_id", call.user.get("id"));
            signed.addProperty("lease_term_option_id", option);
            signed.addProperty("renewing", !"-1".equals(option));
            server.list("lease_renewals").add(signed);
            call.user.remove("lease_renewal");
            return StubServer.ok(new JsonObject());
        });

        server.route("GET", "lease_renewals/agreement_webview", false, call -> {
            JsonObject renewal = call.user.getAsJsonObject("lease_renewal");
            String term = null;
            for (JsonElement option : renewal == null ? new JsonArray() : renewal.getAsJsonArray("term_options")) {
                if (option.getAsJsonObject().get("id").getAsString().equals(call.query.get("id"))) term = option.getAsJsonObject().get("label").getAsString();
            }
            if (term == null) return StubServer.fail(404, "There is no such lease term.");
            String name = call.user.get("first_name").getAsString() + " " + call.user.get("last_name").getAsString();
            String page = "<html><body><h1>Lease renewal agreement</h1><p>" + ("-1".equals(call.query.get("id"))
                    ? name + " will not renew the lease and will move out when it ends." : name + " renews the lease for the term: " + term + ".") + "</p></body></html>";
            return new StubServer.Answer(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        server.route("GET", "lease_renewal_offers/([^/]+)", false, call -> {
            JsonObject offer = server.find("lease_renewal_offers", call.path.group(1));
            if (offer == null || !offer.get("user_id").equals(call.user.get("id"))) return StubServer.fail(404, "This offer is no longer available.");
            return new StubServer.Answer(200, offer);
        });
        server.route("POST", "lease_renewal_offers/([^/]+)/select", false, call -> {
            JsonObject offer = server.find("lease_renewal_offers", call.path.group(1));
            if (offer == null || !offer.get("user_id").equals(call.user.get("id"))) return StubServer.fail(404, "This offer is no longer available.");
            boolean renewing = "true".equals(call.param("renewing"));
            String option = call.param("lease_renewal_offer_option_id");
            boolean known = false;
            for (JsonElement item : offer.getAsJsonArray("options")) known |= item.getAsJsonObject().get("id").getAsString().equals(option);
            if (renewing && !known) return StubServer.fail(422, "Please choose an option.");
            JsonObject selection = new JsonObject();
            selection.addProperty("residency_id", call.param("residency_id"));
            selection.addProperty("renewing", renewing);
            selection.addProperty("lease_renewal_offer_option_id", renewing ? option : null);
            offer.add("selection", selection);
            call.user.remove("lease_renewal_offer");
            return StubServer.ok(new JsonObject());
        });
    }

    /** The signed-in user's move-in report, when its id is the given one (any id when null). */
    private static JsonObject report(StubServer.Call call, String id) {
        JsonObject report = call.user.getAsJsonObject("move_in_report");
        return report == null || (id != null && !report.get("id").getAsString().equals(id)) ? null : report;
    }

    private static StubServer.Answer reportAnswer(StubServer.Call call) {
        JsonObject body = new JsonObject();
        body.add("move_in_report", report(call, null));
        return StubServer.ok(body);
    }

    private static JsonObject item(StubServer.Call call, String id) {
        JsonObject report = report(call, null);
        if (report == null) return null;
        for (JsonElement room : report.getAsJsonArray("move_in_report_rooms")) {
            for (JsonElement item : room.getAsJsonObject().getAsJsonArray("move_in_report_items")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static int count(JsonArray rooms, String name) {
        int n = 0;
        for (JsonElement room : rooms) n += room.getAsJsonObject().get("name").getAsString().equals(name) ? 1 : 0;
        return n;
    }
}
