package com.garberen.android.ui.home.bulletin

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.api.ApiRequest
import com.garberen.android.api.SnackbarErrorHandler
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.util.setVisible
import org.json.JSONObject

class PostsRefreshCallback(private val activity: BulletinActivity, view: View, @StringRes errorMessage: Int) : SnackbarErrorHandler(view, errorMessage) {
    override fun onSuccess(jsonResult: JSONObject) {
        val posts = CommunityPost.parseList(jsonResult)
        activity.setPosts(posts)
        activity.findView<SwipeRefreshLayout>(ViewIdResources.bulletinSwipeLayout).isRefreshing = false
        // The empty layout appears only when the parsed list has zero posts.
        activity.findView<LinearLayout>(ViewIdResources.bulletinNoPostsLayout).setVisible(posts.size == 0)
    }

    override fun onFailure(httpStatus: Int?, failureResponse: String?, failedRequest: ApiRequest, jsonErrorResponse: JSONObject?) {
        // The base handler shows the error snackbar before the refresh spinner stops.
        super.onFailure(httpStatus, failureResponse, failedRequest, jsonErrorResponse)
        activity.findView<SwipeRefreshLayout>(ViewIdResources.bulletinSwipeLayout).isRefreshing = false
        // On failure the empty layout is shown, while the adapter keeps its previous posts.
        activity.findView<LinearLayout>(ViewIdResources.bulletinNoPostsLayout).setVisible(true)
    }
}
