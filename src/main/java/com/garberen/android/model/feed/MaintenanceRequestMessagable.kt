/*
 * Maintenance request as a thread's subject. It is either read by Gson from JSON or built from a
 * loaded MaintenanceRequest through create.
 */
package com.garberen.android.model.feed

import com.garberen.android.model.MaintenanceRequest
import com.google.gson.annotations.SerializedName

/**
 * A maintenance request as a thread's subject; status is "new", "open" or "closed".
 */
data class MaintenanceRequestMessagable(
    @SerializedName("id") override val id: String?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("summary") val summary: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("resident_required") val isResidentRequired: Boolean,
    @SerializedName("resident_availability") val residentAvailability: String?
) : Messagable {
    override val typeName: String get() = "MaintenanceRequest"

    companion object {
        /**
         * Copies the request field by field. photoUrl fills imageUrl and scheduleInfo fills
         * residentAvailability, and every other field keeps its name.
         */
        @JvmStatic
        fun create(request: MaintenanceRequest) = MaintenanceRequestMessagable(request.id, request.photoUrl,
            request.status, request.summary, request.category, request.isResidentRequired, request.scheduleInfo)
    }
}
