/*
 * Gson model of a bookable space with its hours, billing flags, overnight limits and paid purchase
 * options. Its list holds PurchaseOption, which is also Serializable, so the whole object can be
 * written out with Java serialization. Checkin and checkout hours are kept as strings, while
 * opening and closing hours are plain integers.
 */
package com.garberen.android.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A bookable space, booked by the hour between openingHour and closingHour, or by the night when
 * overnight. Serializable so it can be passed to the booking screens.
 */
data class ReservableSpace(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("payment_description") val paymentDescription: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("maximum_reservation_time_hours") val maximumReservationTimeHours: Double?,
    @SerializedName("requires_staff_contact") val requiresStaffContact: Boolean,
    @SerializedName("is_billable") val isBillable: Boolean,
    @SerializedName("is_placeholder") val isPlaceholder: Boolean,
    @SerializedName("opening_hour") val openingHour: Int,
    @SerializedName("closing_hour") val closingHour: Int,
    @SerializedName("max_reservation_length") val maxReservationLength: Int?,
    @SerializedName("is_paid") val isPaid: Boolean,
    @SerializedName("payment_enabled") val isPaymentEnabled: Boolean,
    @SerializedName("purchase_options") val purchaseOptions: List<PurchaseOption>,
    @SerializedName("overnight") val isOvernight: Boolean,
    @SerializedName("max_nights") val maxNights: Int,
    @SerializedName("checkin_hour") val checkinHour: String?,
    @SerializedName("checkout_hour") val checkoutHour: String?
) : Serializable {
    /**
     * Checks for null as well as empty, because Gson can leave a non-null Kotlin list null when
     * the JSON has no purchase_options. A missing or empty list gives false.
     */
    val hasPurchaseOptions: Boolean get() = !purchaseOptions.isNullOrEmpty()
}
