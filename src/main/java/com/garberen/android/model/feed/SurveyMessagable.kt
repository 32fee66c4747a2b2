package com.garberen.android.model.feed

import com.google.gson.annotations.SerializedName

/**
 * A survey as a thread's subject; id is the survey id and expiresOn is shown as given.
 */
data class SurveyMessagable(
    @SerializedName("id") override val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("expires_on") val expiresOn: String?
) : Messagable {
    /**
     * id is non-null here, narrowing Messagable's nullable id.
     */
    override val typeName: String get() = "Survey"
}
