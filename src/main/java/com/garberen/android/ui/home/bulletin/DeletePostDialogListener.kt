/*
 * Runs when the delete confirmation is accepted and sends an archive request for the post.
 * DeletePostResultListener reads the public adapter, post and context fields to toast the result
 * and, on success, drop the post from the list.
 */
package com.garberen.android.ui.home.bulletin

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garberen.android.api.community.ArchiveCommunityPostRequest
import com.garberen.android.model.feed.CommunityPost

class DeletePostDialogListener(
        val adapter: BulletinPostAdapter,
        val post: CommunityPost,
        val context: Context,
        val position: Int
) : MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        // Initialize and execute the request
        ArchiveCommunityPostRequest(this.post.id, DeletePostResultListener(this)).execute()
    }
}
