/*
 * Success callback for the home data load: stores the JSON result as the session, rebuilds the
 * activity's cards and stops the pull-to-refresh spinner.
 */
package com.garberen.android.ui.home.myunit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import org.json.JSONObject

internal class DataLoadedHandler(private val activity: HomeActivity) : (JSONObject) -> Unit {
    override fun invoke(jsonResult: JSONObject) {
        Application.getInstance().setSession(jsonResult)
        // Review inputs are captured before the cards are refreshed and restored after it, so what
        // was captured is put back once the cards are rebuilt.
        HomeActivity.forwardCaptureReviewInputs(activity)
        HomeActivity.forwardRefreshCards(activity)
        HomeActivity.forwardRestoreReviewInputs(activity)
        HomeActivity.forwardBaseRefresh(activity)

        activity.findViewById<SwipeRefreshLayout>(ViewIdResources.homeSwipeRefreshLayout).isRefreshing = false
    }
}
