/*
 * Receives the result of a mark-all-read request for a MessagesActivity. Retrofit calls onResponse
 * for non-2xx statuses as well, and the body is never checked, so even an error reply reloads the
 * threads. onFailure covers transport errors only: it stops the swipe-refresh spinner and shows a
 * network-error toast.
 */
package com.garberen.android.ui.home.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.ViewIdResources
import com.garberen.android.api.SuccessResponse
import com.garberen.android.util.toastNetworkError
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MarkReadAllCallback(
        private val activity: MessagesActivity
)
    : Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
        // Handled the same way as ArchiveAllCallback: any response reloads threads and clears
        // the badge.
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
