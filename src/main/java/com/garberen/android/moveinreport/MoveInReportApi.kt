/*
 * Declares the Retrofit endpoints for a move-in report: fetching it, completing, saving,
 * duplicating or skipping a room, adding and removing item attachments, and finalizing the report.
 * Most calls return MoveInReportResponse, whose report may be null; finalize returns a
 * SuccessResponse instead. create builds a new proxy on every call, and there is no shared
 * instance. Each method returns an unexecuted Call for the caller to run.
 */
package com.garberen.android.moveinreport

import com.google.gson.annotations.SerializedName
import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.MoveInReport
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface MoveInReportApi {

    companion object MoveInReportApiHolder {
        fun create(): MoveInReportApi =
            Api.retrofit().create(MoveInReportApi::class.java)
    }

    data class MoveInReportResponse(
        @SerializedName("success") var success: Boolean,
        @SerializedName("move_in_report") var moveInReport: MoveInReport?
    )

    data class CompletedMoveInReportRoomItem(
        @SerializedName("id") val id: String,
        @SerializedName("issue_text") val issueText: String?,
        @SerializedName("has_issue") val hasIssue: Boolean
    )

    /**
     * The same body is used for complete, save and duplicate. Each item carries its id, an issue
     * flag and optional issue text.
     */
    data class CompletedMoveInReportRoom(
        @SerializedName("move_in_report_items") val moveInReportItems: List<CompletedMoveInReportRoomItem>
    )

    @GET("move_in_reports/{id}")
    fun fetchMoveInReport(@Path("id") moveInReportId: String): Call<MoveInReportResponse>

    @POST("move_in_report_rooms/{id}/complete")
    fun completeMoveInReportRoom(
        @Path("id") moveInReportRoomId: String,
        @Body completedRoom: CompletedMoveInReportRoom
    ): Call<MoveInReportResponse>

    /**
     * Takes a raw RequestBody, so the caller chooses its content and media type; addAttachment
     * works the same way.
     */
    @POST("move_in_reports/{moveInReportId}/finalize")
    fun finalizeMoveInReport(
        @Path("moveInReportId") moveInReportId: String,
        @Body body: RequestBody
    ): Call<SuccessResponse>

    @DELETE("move_in_report_items/{moveInReportItemId}/remove_attachment/{attachment_id}")
    fun removeAttachment(
        @Path("moveInReportItemId") moveInReportItemId: String,
        @Path("attachment_id") attachmentId: String
    ): Call<MoveInReportResponse>

    @POST("move_in_report_items/{moveInReportItemId}/add_attachment/{attachment_id}")
    fun addAttachment(
        @Path("moveInReportItemId") moveInReportItemId: String,
        @Path("attachment_id") attachmentId: String,
        @Body body: RequestBody
    ): Call<MoveInReportResponse>

    @POST("move_in_report_rooms/{id}/skip")
    fun skipMoveInReportRoom(@Path("id") moveInReportRoomId: String): Call<MoveInReportResponse>

    @POST("move_in_report_rooms/{id}/save")
    fun saveMoveInReportRoom(
        @Path("id") moveInReportRoomId: String,
        @Body completedRoom: CompletedMoveInReportRoom
    ): Call<MoveInReportResponse>

    @POST("move_in_report_rooms/{id}/duplicate")
    fun duplicateMoveInReportRoom(
        @Path("id") moveInReportRoomId: String,
        @Body completedRoom: CompletedMoveInReportRoom
    ): Call<MoveInReportResponse>
}
