package com.garberen.android.model

import com.garberen.android.Application
import org.json.JSONObject
import java.io.Serializable
import java.util.Date

/**
 * One message of a thread; body is HTML. Throws when body or created_at is missing.
 */
class Message(val body: String, val createdAt: Date, val isFromMe: Boolean) : Serializable {
    /**
     * optBoolean gives false when from_me is missing, so such a message counts as not from the
     * user.
     */
    constructor(json: JSONObject) : this(
        json.getString("body"),
        Application.getServerDateFormat().parse(json.getString("created_at"))!!,
        json.optBoolean("from_me")
    )
}
