/*
 * Turns a pull-to-refresh gesture into a reload of threads with loadThreads(true).
 */
package com.garberen.android.ui.home.messages

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

internal class RefreshListener(private val activity: MessagesActivity) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        activity.loadThreads(true)
    }
}
