package com.garberen.android.ui.home.bulletin

import com.garberen.android.api.ApiRequest
import com.garberen.android.util.makeToast
import com.garberen.bakerblock.R
import org.json.JSONObject

/**
 * Handles the result of the archive request started by DeletePostDialogListener, and reads the
 * adapter, context and position from that listener.
 */
class DeletePostResultListener(private val deletePostListener: DeletePostDialogListener) : ApiRequest.ApiRequestCallback {
    override fun onSuccess(jsonResult: JSONObject) {
        // Show a success message
        this.deletePostListener.context.makeToast(R.string.message_community_post_delete_success)

        // Update the list of active posts
        val adapter: BulletinPostAdapter = this.deletePostListener.adapter
        // Removes the deleted post's row, by building a new list. Assigning it triggers a full
        // redraw.
        adapter.posts = adapter.posts.filter { it.id != this.deletePostListener.post.id }
    }

    /**
     * On failure the list is left unchanged and only a toast is shown, whatever the status code.
     */
    override fun onFailure(statusCode: Int?, message: String?, failedRequest: ApiRequest, response: JSONObject?) {
        // The archive request failed, notify the user
        this.deletePostListener.context.makeToast(R.string.message_delete_action_failure)
    }
}
