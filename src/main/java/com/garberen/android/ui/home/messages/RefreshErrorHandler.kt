/*
 * Handles a failed thread refresh: it stops the pull-to-refresh spinner and shows a snackbar whose
 * retry action reloads threads. The snackbar is stored on the activity so that a later load can
 * dismiss it.
 */
package com.garberen.android.ui.home.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.api.ApiRequest
import com.garberen.android.util.orDefault
import com.garberen.bakerblock.R
import org.json.JSONObject

internal class RefreshErrorHandler(
    private val activity: MessagesActivity
) : (Int?, String?, ApiRequest?, JSONObject?) -> Unit {
    override fun invoke(
        code: Int?,
        message: String?,
        request: ApiRequest?,
        response: JSONObject?
    ) {
        activity.findViewById<SwipeRefreshLayout>(ViewIdResources.messageThreadSwipeRefreshLayout).isRefreshing = false

        val errorMessage = activity.getString(R.string.error_refreshing_messages)
        // Uses the given message, falling back through orDefault to the generic refresh error
        // text.
        activity.makeSnackbar(message.orDefault(errorMessage)).apply {
            setAction(R.string.retry) { activity.loadThreads(true) }
            show()
            activity.snackbar = this
        }
    }
}
