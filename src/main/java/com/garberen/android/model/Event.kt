package com.garberen.android.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * An event of an event calendar. A null guestOptions means no guest choice is offered.
 */
data class Event(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("contact_description") val contactDescription: String?,
    @SerializedName("location") val location: String?,
    @SerializedName("instructor") val instructor: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("time") val time: String,
    @SerializedName("time_and_location") val timeAndLocation: String?,
    @SerializedName("date_display") val dateDisplay: String?,
    @SerializedName("time_display") val timeDisplay: String?,
    @SerializedName("start_date") val startDate: Date,
    @SerializedName("end_date") val endDate: Date,
    @SerializedName("requires_payment") val requiresPayment: Boolean,
    @SerializedName("is_billable") val isBillable: Boolean,
    @SerializedName("is_mindbody") val isMindbody: Boolean,
    @SerializedName("payment_enabled") val isPaymentEnabled: Boolean,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("purchase_options") val purchaseOptions: List<PurchaseOption>,
    @SerializedName("nonmember_message") val nonmemberMessage: String?,
    @SerializedName("guest_options") val guestOptions: List<GuestOption>?,
    @SerializedName("spots_left_text") val spotsLeftText: String?,
    @SerializedName("reserved") val reserved: Boolean
)
