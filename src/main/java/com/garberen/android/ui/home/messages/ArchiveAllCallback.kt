/*
 * Handles the result of an archive-all request for a MessagesActivity. Any server reply, including
 * an error status, reloads the threads and dismisses the badge. A transport failure instead stops
 * the swipe-refresh spinner and shows a network-error toast, and it leaves the thread list as it
 * was.
 */
package com.garberen.android.ui.home.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.api.SuccessResponse
import com.garberen.android.util.toastNetworkError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ArchiveAllCallback (
        private val activity: MessagesActivity
)
    : Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>,
                            response: Response<SuccessResponse>) {
        MessagesActivity.loadThreadsOf(activity, true)
        MessagesActivity.dismissBadgeOf(activity)
    }

    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
        val swipeRefreshLayout: SwipeRefreshLayout =
                activity.findViewById(ViewIdResources.messageThreadSwipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = false
        activity.toastNetworkError()
    }
}
