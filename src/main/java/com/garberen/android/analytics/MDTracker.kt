package com.garberen.android.analytics

import com.google.gson.annotations.SerializedName
import com.garberen.android.api.Api
import com.garberen.android.api.SuccessResponse
import com.garberen.android.model.BuildingTile
import com.garberen.android.model.Deal
import com.garberen.android.model.Event
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Used as a container to track app interactions
 */
object MDTracker {
    /**
     * A SimpleDateFormat holds mutable state, so calling track from several threads at once shares
     * this single instance.
     */
    private val iso: SimpleDateFormat by lazy(IsoDateFormatProvider.instance)
    private val appInteractionApi: AppInteractionApi get() = Api.retrofit().create(AppInteractionApi::class.java)

    /**
     * Tag specifying the user opened the app
     */
    @JvmStatic
    fun trackAppOpen() = track(action = "open_app", objectId = null, objectType = null)

    /**
     * Tag specifying that a user viewed a [Deal]
     */
    fun trackDealView(deal: Deal) = track(action = "view_deal", objectId = deal.id, objectType = "Deal")

    /**
     * Tag specifying that a user redeemed a [Deal]
     */
    fun trackDealRedeem(deal: Deal) = track(action = "redeem_deal", objectId = deal.id, objectType = "Deal")

    /**
     * Tag specifying that a user added an [Event] to their calendar
     */
    fun trackEventAddedToCalendar(event: Event) = track(
        action = "add_event_to_calendar",
        objectId = event.id,
        objectType = "Event"
    )

    /**
     * Tag specifying that a user viewed a [BuildingTile]
     */
    fun trackBuildingTileView(buildingTile: BuildingTile) = track(
        action = "view_building_tile",
        objectId = buildingTile.id,
        objectType = "BuildingTile"
    )

    /**
     * Sends the event asynchronously and returns at once; the outcome goes only to the log through
     * InteractionCallback, and a failed send is not retried.
     */
    private fun track(action: String, objectId: String?, objectType: String?) {
        // The timestamp is taken when track is called, not when the request reaches the server.
        val happenedAt = iso.format(Date())
        val interaction = AppInteraction(action, objectId, objectType, happenedAt)
        val request = AppInteractionRequest(interaction)
        appInteractionApi.postAppInteraction(request).enqueue(InteractionCallback(request))
    }

    private interface AppInteractionApi {
        @retrofit2.http.POST("app_interactions")
        fun postAppInteraction(@retrofit2.http.Body request: AppInteractionRequest): retrofit2.Call<SuccessResponse>
    }

    /**
     * Wraps the interaction under an "app_interaction" key in the posted JSON.
     */
    data class AppInteractionRequest(
        @SerializedName("app_interaction")
        val appInteraction: AppInteraction
    )

    /**
     * Field names here are the keys the server reads; changing a SerializedName value changes the
     * request body.
     */
    data class AppInteraction(
        @SerializedName("action")
        private val action: String,
        @SerializedName("object_id")
        private val objectId: String?,
        @SerializedName("object_type")
        private val objectType: String?,
        @SerializedName("happened_at")
        private val happenedAt: String
    )
}
