/*
 * Failure callback for the home data load that stops the refresh spinner, then on code 401 logs
 * out and closes the activity, and on any other code shows a network error toast.
 */
package com.garberen.android.ui.home.myunit

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.api.ApiRequest
import com.garberen.android.util.toastNetworkError
import org.json.JSONObject

internal class ErrorHandler(private val activity: HomeActivity) : (Int?, String?, ApiRequest?, JSONObject?) -> Unit {
    override fun invoke(code: Int?, message: String?, request: ApiRequest?, json: JSONObject?) {
        // Done before the branch so the spinner stops in both cases.
        activity.findViewById<SwipeRefreshLayout>(ViewIdResources.homeSwipeRefreshLayout).isRefreshing = false

        // A null code is not equal to 401, so it takes the toast branch.
        if (code == 401) {
            Application.getInstance().logout()
            activity.finish()
        } else {
            activity.toastNetworkError(message)
        }
    }
}
