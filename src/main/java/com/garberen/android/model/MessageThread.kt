/*
 * Models a message thread built from server JSON or locally, as an empty thread or one tied to a
 * messagable. The JSON constructor reads the optional "messagable" object, turns it into a
 * Messagable subtype chosen by its messagable_type, then reads the required thread fields and the
 * optional messages array. Threads order newest first by createdAt.
 */
package com.garberen.android.model

import com.garberen.android.Application
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.model.feed.Document
import com.garberen.android.model.feed.Messagable
import com.garberen.android.util.GsonHolder
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

class MessageThread : Comparable<MessageThread>, Serializable {

    companion object {
        private fun parseServerDate(dateJson: String): Date {
            return Application.getServerDateFormat().parse(dateJson)
        }
    }

    val createdAt: Date

    val messageCount: Int

    val messages: List<Message>

    val subject: String?

    val latestBodyPreview: String?

    val semiAnonymousName: String?

    val avatarUrl: String?

    val messagableId: String?

    val messagableType: String?

    var messagable: Messagable? = null

    var isRead = false

    var canReply: Boolean = false

    var mainMessageId: String? = null

    /**
     * Builds an empty thread stamped with the current time; messagable, mainMessageId and the
     * flags keep their defaults.
     */
    constructor() {
        createdAt = Date()
        messageCount = 0
        messages = ArrayList()
        subject = null
        latestBodyPreview = null
        semiAnonymousName = null
        avatarUrl = null
        messagableId = null
        messagableType = null
    }

    /**
     * Links a new, empty thread to an existing messagable, copying its id and typeName so they
     * match the object held.
     */
    constructor (messagable: Messagable) {
        createdAt = Date()
        messageCount = 0
        messages = ArrayList()
        subject = null
        latestBodyPreview = null
        semiAnonymousName = null
        avatarUrl = null
        this.messagable = messagable
        messagableId = messagable.id
        messagableType = messagable.typeName
    }

    // Newest threads sort first
    override fun compareTo(other: MessageThread): Int {
        // The arguments are reversed so newer dates sort first: if this was created at 10:00 and
        // other at 11:00, the result is positive, so this sorts after other.
        return other.createdAt.compareTo(createdAt)
    }

    override fun toString(): String {
        return "MessageThread(subject:\"$subject\")"
    }

    constructor(jsonObject: JSONObject) {
        val messagableJson = jsonObject.optJSONObject("messagable")
        if (messagableJson != null) {
            messagableId = messagableJson.getString("id")
            messagableType = messagableJson.getString("messagable_type")
            // optString returns a default rather than throwing when avatar_url is absent, unlike
            // the getString calls for id and messagable_type.
            avatarUrl = messagableJson.optString("avatar_url")

            // Four types go through snake-case Gson with a type token, while CommunityPost and
            // Document parse the JSONObject themselves. An unknown type leaves messagable null
            // even though messagableId and messagableType stay set.
            messagable = when (messagableType) {
                "Survey" -> GsonHolder.snakeCaseGson.fromJson(messagableJson.toString(), SurveyMessagableTypeToken().type)
                "BuildingTile" -> GsonHolder.snakeCaseGson.fromJson(messagableJson.toString(), BuildingTileMessagableTypeToken().type)
                "MaintenanceRequest" -> GsonHolder.snakeCaseGson.fromJson(messagableJson.toString(), MaintenanceRequestMessagableTypeToken().type)
                "Deal" -> GsonHolder.snakeCaseGson.fromJson(messagableJson.toString(), DealMessagableTypeToken().type)
                "Event" -> GsonHolder.snakeCaseGson.fromJson(messagableJson.toString(), EventMessagableTypeToken().type)
                "CommunityPost" -> CommunityPost(messagableJson)
                "Document" -> Document(messagableJson)
                else -> null
            }
        } else {
            messagableId = null
            messagableType = null
            avatarUrl = null
        }
        // Each of these keys is required: getString, getInt and getBoolean throw if it is missing,
        // so the constructor fails.
        subject = jsonObject.getString("subject")
        latestBodyPreview = jsonObject.getString("latest_body_preview")
        semiAnonymousName = jsonObject.getString("semi_anonymous_name")
        createdAt = parseServerDate(jsonObject.getString("created_at"))
        messageCount = jsonObject.getInt("message_count")
        isRead = jsonObject.getBoolean("read")
        canReply = jsonObject.getBoolean("can_reply")
        mainMessageId = jsonObject.getString("main_message_id")

        // A missing messages array gives an empty list; otherwise each element becomes a Message
        // in array order.
        messages = jsonObject.optJSONArray("messages")?.let { messagesJson ->
            (0 until messagesJson.length()).map {
                Message(messagesJson.getJSONObject(it))
            }.toList()
        } ?: emptyList()
    }
}
