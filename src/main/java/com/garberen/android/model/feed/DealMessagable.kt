/*
 * A deal that a message thread is about, read by Gson. dealId names the deal, while the thread
 * subject's own id may be null.
 */
package com.garberen.android.model.feed

import com.google.gson.annotations.SerializedName

/**
 * A deal as a thread's subject.
 */
data class DealMessagable(
    @SerializedName("id") override val id: String?,
    @SerializedName("deal_id") val dealId: String,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("company_name") val companyName: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("subtitle") val subtitle: String?
) : Messagable {
    override val typeName: String get() = "Deal"
}
