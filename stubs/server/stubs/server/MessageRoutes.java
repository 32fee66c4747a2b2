// Part of the stand-in for the app's server: the endpoints of messages, threads, bulletin board.
// Threads (message_threads) belong to one resident (user_id); their id is the main message id.
// Posts (community_posts) belong to their writer; a reply to another's post opens a thread about it.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

final class MessageRoutes {
    private MessageRoutes() {
    }

    static void install(StubServer server) throws IOException {
        server.seed(new File("stubs/server/seed-msgjobs.json"));
        server.route("GET", "message_threads\\.json", false, call -> {
            JsonArray threads = new JsonArray();
            for (JsonObject thread : threadsOf(server, call.user)) threads.add(shown(thread, "true".equals(call.param("shallow"))));
            JsonObject body = new JsonObject();
            body.add("message_threads", threads);
            return StubServer.ok(body);
        });
        server.route("GET", "message_threads/(\\d+)\\.json", false, call -> {
            JsonObject thread = thread(server, call.user, call.path.group(1));
            if (thread == null) return StubServer.fail(404, "No such message thread.");
            JsonObject body = new JsonObject();
            body.add("message_thread", shown(thread, false));
            return StubServer.ok(body);
        });
        server.route("POST", "message_threads/mark_read\\.json", false, call -> mark(server, call, call.param("message_id"), "read"));
        server.route("POST", "message_threads/archive\\.json", false, call -> mark(server, call, call.param("message_id"), "archived"));
        server.route("POST", "message_threads/mark_read_all", false, call -> markAll(server, call, "read"));
        server.route("POST", "message_threads/archive_all", false, call -> markAll(server, call, "archived"));
        server.route("POST", "message_threads/reply\\.json", false, call -> {
            JsonObject thread = thread(server, call.user, call.param("message_id"));
            if (thread == null) return StubServer.fail(404, "No such message thread.");
            if (!thread.get("can_reply").getAsBoolean()) return StubServer.fail(422, "This thread takes no replies.");
            return reply(thread, call.param("reply_text"));
        });
        server.route("POST", "message_threads/create_to_management", false, call -> {
            String subject = call.param("subject");
            String text = call.param("body");
            if (blank(subject) || blank(text)) return StubServer.fail(422, "Subject and message are required.");
            JsonObject thread = newThread(server, call.user, subject);
            if (call.param("messagable_id") != null) {
                JsonObject messagable = new JsonObject();
                messagable.addProperty("id", call.param("messagable_id"));
                messagable.addProperty("messagable_type", call.param("messagable_type"));
                thread.add("messagable", messagable);
            }
            return reply(thread, text);
        });
        server.route("GET", "community_posts\\.json", false, call -> posts(server, call.user, false));
        server.route("GET", "community_posts/my_index\\.json", false, call -> posts(server, call.user, true));
        server.route("POST", "community_posts\\.json", false, call -> {
            String subject = call.param("subject");
            String description = call.param("description");
            if (blank(subject) || blank(description)) return StubServer.fail(422, "Subject and description are required.");
            JsonObject post = new JsonObject();
            post.addProperty("id", nextId(server.list("community_posts"), 900));
            post.add("user_id", call.user.get("id"));
            post.addProperty("subject", subject);
            post.addProperty("description", description);
            if (call.param("image_data") != null) {
                byte[] photo = java.util.Base64.getMimeDecoder().decode(call.param("image_data"));
                post.addProperty("photo_url", server.keep("community_posts/" + post.get("id").getAsString() + ".jpg", photo));
            }
            post.addProperty("created_at", now());
            server.list("community_posts").add(post);
            JsonObject body = new JsonObject();
            body.add("community_post", shownPost(server, call.user, post));
            return StubServer.ok(body);
        });
        server.route("POST", "community_posts/(\\d+)/archive\\.json", false, call -> {
            JsonObject post = server.find("community_posts", call.path.group(1));
            if (post == null || post.has("archived")) return StubServer.fail(404, "No such post.");
            if (!post.get("user_id").getAsString().equals(call.user.get("id").getAsString())) return StubServer.fail(403, "Only the writer can delete a post.");
            post.addProperty("archived", true);
            return StubServer.ok(new JsonObject());
        });
        server.route("POST", "community_posts/(\\d+)/reply\\.json", false, call -> {
            JsonObject post = server.find("community_posts", call.path.group(1));
            if (post == null || post.has("archived")) return StubServer.fail(404, "No such post.");
            if (blank(call.param("reply_text"))) return StubServer.fail(422, "The reply is empty.");
            JsonObject thread = threadAbout(server, call.user, post.get("id").getAsString());
            if (thread == null) {
                thread = newThread(server, call.user, post.get("subject").getAsString());
                JsonObject messagable = shownPost(server, call.user, post);
                messagable.addProperty("messagable_type", "CommunityPost");
                thread.add("semi_anonymous_name", messagable.get("semi_anonymous_name"));
                thread.add("messagable", messagable);
            }
            return reply(thread, call.param("reply_text"));
        });
        server.route("POST", "maintenance_requests/(\\d+)/reply\\.json", false, call -> {
            JsonObject request = null;
            JsonArray requests = call.user.has("maintenance_requests") ? call.user.getAsJsonArray("maintenance_requests") : new JsonArray();
            for (JsonElement item : requests) if (item.getAsJsonObject().get("id").getAsString().equals(call.path.group(1))) request = item.getAsJsonObject();
            if (request == null) return StubServer.fail(404, "No such maintenance request.");
            JsonObject thread = request.get("main_message_id").isJsonNull() ? null : thread(server, call.user, request.get("main_message_id").getAsString());
            if (thread == null && !blank(call.param("reply_text"))) {
                thread = newThread(server, call.user, request.get("summary").getAsString());
                JsonObject messagable = new JsonObject();
                messagable.add("id", request.get("id"));
                messagable.addProperty("messagable_type", "MaintenanceRequest");
                for (String field : new String[] {"status", "summary", "category", "resident_required"}) messagable.add(field, request.get(field));
                messagable.add("resident_availability", request.get("schedule_info"));
                thread.add("messagable", messagable);
                request.add("main_message_id", thread.get("id"));
            }
            return thread == null ? StubServer.fail(422, "The message is empty.") : reply(thread, call.param("reply_text"));
        });
    }

    // ---- threads

    private static java.util.List<JsonObject> threadsOf(StubServer server, JsonObject user) {
        java.util.List<JsonObject> threads = new java.util.ArrayList<>();
        for (JsonElement item : server.list("message_threads")) {
            JsonObject thread = item.getAsJsonObject();
            if (thread.get("user_id").getAsString().equals(user.get("id").getAsString()) && !thread.has("archived")) threads.add(thread);
        }
        threads.sort((a, b) -> Long.compare(time(b.get("created_at").getAsString()), time(a.get("created_at").getAsString())));
        return threads;
    }

    private static JsonObject thread(StubServer server, JsonObject user, String id) {
        for (JsonObject thread : threadsOf(server, user)) if (thread.get("id").getAsString().equals(id)) return thread;
        return null;
    }

    private static JsonObject threadAbout(StubServer server, JsonObject user, String postId) {
        for (JsonObject thread : threadsOf(server, user)) {
            JsonObject messagable = thread.getAsJsonObject("messagable");
            if (messagable != null && "CommunityPost".equals(messagable.get("messagable_type").getAsString())
                    && messagable.get("id").getAsString().equals(postId)) return thread;
        }
        return null;
    }

    private static JsonObject newThread(StubServer server, JsonObject user, String subject) {
        JsonObject thread = new JsonObject();
        thread.addProperty("id", nextId(server.list("message_threads"), 700));
        thread.add("user_id", user.get("id"));
        thread.addProperty("subject", subject);
        thread.addProperty("semi_anonymous_name", "Management");
        thread.addProperty("created_at", now());
        thread.addProperty("read", true);
        thread.addProperty("can_reply", true);
        thread.add("messages", new JsonArray());
        server.list("message_threads").add(thread);
        return thread;
    }

    /** The thread as the app reads it: the main message id, the count and the latest text. */
    private static JsonObject shown(JsonObject thread, boolean shallow) {
        JsonObject shown = thread.deepCopy();
        JsonArray messages = thread.getAsJsonArray("messages");
        shown.remove("user_id");
        shown.add("main_message_id", thread.get("id"));
        shown.addProperty("message_count", messages.size());
        shown.addProperty("latest_body_preview", messages.size() == 0 ? ""
                : messages.get(messages.size() - 1).getAsJsonObject().get("body").getAsString().replaceAll("<[^>]*>", ""));
        if (shallow) shown.remove("messages");
        return shown;
    }

    private static StubServer.Answer reply(JsonObject thread, String text) {
        if (blank(text)) return StubServer.fail(422, "The message is empty.");
        JsonObject message = new JsonObject();
        message.addProperty("body", text);
        message.addProperty("created_at", now());
        message.addProperty("from_me", true);
        thread.getAsJsonArray("messages").add(message);
        JsonObject body = new JsonObject();
        body.add("message_thread", shown(thread, false));
        return StubServer.ok(body);
    }

    private static StubServer.Answer mark(StubServer server, StubServer.Call call, String id, String flag) {
        JsonObject thread = thread(server, call.user, id);
        if (thread == null) return StubServer.fail(404, "No such message thread.");
        thread.addProperty(flag, true);
        countUnread(server, call.user);
        return StubServer.ok(new JsonObject());
    }

    private static StubServer.Answer markAll(StubServer server, StubServer.Call call, String flag) {
        JsonElement ids = call.body.get("message_ids");
        if (ids == null || !ids.isJsonArray()) return StubServer.fail(422, "message_ids is required.");
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject thread = thread(server, call.user, id.getAsString());
            if (thread != null) thread.addProperty(flag, true);
        }
        countUnread(server, call.user);
        return StubServer.ok(new JsonObject());
    }

    /** Keeps the user's unread_message_count (read by the session) in step with the threads. */
    private static void countUnread(StubServer server, JsonObject user) {
        int unread = 0;
        for (JsonObject thread : threadsOf(server, user)) if (!thread.get("read").getAsBoolean()) unread++;
        user.addProperty("unread_message_count", unread);
    }

    // ---- posts

    private static StubServer.Answer posts(StubServer server, JsonObject user, boolean mine) {
        JsonArray posts = new JsonArray();
        JsonArray all = server.list("community_posts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject post = all.get(i).getAsJsonObject();
            boolean own = post.get("user_id").getAsString().equals(user.get("id").getAsString());
            if (!post.has("archived") && (own || !mine)) posts.add(shownPost(server, user, post));
        }
        JsonObject body = new JsonObject();
        body.add("community_posts", posts);
        return StubServer.ok(body);
    }

    /** The post as the reader sees it: the writer's name and avatar, whose it is, the reader's thread about it. */
    private static JsonObject shownPost(StubServer server, JsonObject reader, JsonObject post) {
        JsonObject writer = server.find("users", post.get("user_id").getAsString());
        JsonObject shown = new JsonObject();
        shown.add("id", post.get("id"));
        shown.add("subject", post.get("subject"));
        shown.add("description", post.get("description"));
        shown.add("avatar_url", writer.get("avatar_url"));
        shown.addProperty("semi_anonymous_name", writer.get("first_name").getAsString() + " " + writer.get("last_name").getAsString().charAt(0) + ".");
        shown.addProperty("time_ago", timeAgo(post.get("created_at").getAsString()));
        JsonElement photo = post.get("photo_url");
        boolean seeded = photo != null && !photo.isJsonNull() && photo.getAsString().startsWith("files/");
        shown.add("photo_url", seeded ? new com.google.gson.JsonPrimitive(server.url(photo.getAsString())) : photo);
        shown.addProperty("is_mine", post.get("user_id").getAsString().equals(reader.get("id").getAsString()));
        JsonObject thread = threadAbout(server, reader, post.get("id").getAsString());
        if (thread != null) shown.add("main_message_id", thread.get("id"));
        return shown;
    }

    // ---- small helpers

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private static String now() {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(new Date());
    }

    private static long time(String date) {
        try {
            return new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String timeAgo(String date) {
        long minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - time(date));
        if (minutes < 1) return "just now";
        if (minutes < 60) return minutes + (minutes == 1 ? " minute ago" : " minutes ago");
        if (minutes < 60 * 24) return minutes / 60 + (minutes / 60 == 1 ? " hour ago" : " hours ago");
        return minutes / (60 * 24) + (minutes / (60 * 24) == 1 ? " day ago" : " days ago");
    }

    private static String nextId(JsonArray list, int first) {
        int next = first;
        for (JsonElement item : list) next = Math.max(next, item.getAsJsonObject().get("id").getAsInt() + 1);
        return String.valueOf(next);
    }

    private static boolean blank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
