package com.garberen.android.model.feed

import org.json.JSONObject

/**
 * A file shared in a thread. Throws when id is missing; title and fileUrl default to "".
 */
class Document(json: JSONObject) : Messagable {
    override val id: String = json.getString("id")
    val title: String = json.optString("title")
    val fileUrl: String = json.optString("file_url")
    /**
     * "Document" must equal the server's messagable_type for this kind of subject.
     */
    override val typeName: String get() = "Document"
}
