/*
 * Screen that lists message threads, with pull-to-refresh, per-row mark-read and archive, and
 * multi-select bulk actions. It reloads threads on every resume and on refresh, showing the swipe
 * spinner while a request runs. The request results go to helper objects that hold the activity.
 * Selection changes from the multi-selector start or end a contextual action mode whose title
 * shows the selected count. The companion functions forward to members, including the private
 * dismissBadge, for code that holds an activity reference.
 */
package com.garberen.android.ui.home.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.api.message.ArchiveMessageThreadRequest
import com.garberen.android.api.message.ListThreadsRequest
import com.garberen.android.api.message.MarkReadRequest
import com.garberen.android.api.message.archiveAll
import com.garberen.android.api.message.markReadAll
import com.garberen.android.model.MessageThread
import com.garberen.android.ui.home.NavDrawerActivity
import com.garberen.android.ui.messages.MessageThreadActivity
import com.garberen.android.util.tintMenuIcons
import com.garberen.android.util.multiselector.MultiSelectListener
import com.garberen.android.util.multiselector.MultiSelectorState
import com.garberen.bakerblock.R

class MessagesActivity : NavDrawerActivity(), MultiSelectListener {

    /**
     * Returned as screenName.
     */
    private val title = "Messages"

    /**
     * The api, adapter and multi-selector are each built by their factory on first access.
     */
    private val messageThreadsApi by lazy(MessagesApiFactory)

    internal val adapter by lazy(MessagesAdapterFactory(this))

    /**
     * The contextual action mode while one is shown; it is null otherwise.
     */
    private var badge: ActionMode? = null

    internal val multiSelector by lazy(MultiSelectorFactory(this))

    private val multiSelectorCallback = MultiSelectCallback(this)

    /**
     * Assigned through setSnackbarOf.
     */
    internal var snackbar: Snackbar? = null

    override val screenName get() = title

    override val snackbarParent: ViewGroup get() = findViewById<CoordinatorLayout>(ViewIdResources.messagesContainer)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_messages)

        // The menu is inflated before tinting, because the tint applies to the items the menu
        // holds at that point.
        findViewById<Toolbar>(ViewIdResources.navDrawerToolbar).inflateMenu(R.menu.menu_messages)
        tintMenuIcons(
            findViewById<Toolbar>(ViewIdResources.navDrawerToolbar).menu,
            ContextCompat.getColor(this, R.color.white)
        )

        // The add item is shown only when the current user has the two_way_messaging feature.
        val currentUser = Application.getInstance().currentUser

        // Handle toolbar clicks.
        findViewById<Toolbar>(ViewIdResources.navDrawerToolbar).menu.findItem(R.id.messagesMenuAdd).isVisible = currentUser.hasAppFeature("two_way_messaging")
        findViewById<Toolbar>(ViewIdResources.navDrawerToolbar).setOnMenuItemClickListener(ToolbarMenuListener(this))

        // Allow pull to reload.
        findViewById<SwipeRefreshLayout>(ViewIdResources.messageThreadSwipeRefreshLayout).setOnRefreshListener(RefreshListener(this))

        findViewById<RecyclerView>(ViewIdResources.messageThreadRecycler).adapter = adapter
        findViewById<RecyclerView>(ViewIdResources.messageThreadRecycler).addScrollListener()

        if (savedInstanceState != null) {
            // The key matches the one in onSaveInstanceState; if the key is missing or holds
            // another type, the is check fails and the selection is not restored.
            val multiSelectorStateBundle = savedInstanceState.getSerializable("multiselector_state")
            if (multiSelectorStateBundle is MultiSelectorState) {
                multiSelector.restoreState(multiSelectorStateBundle)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen with forceLoad false, while pull-to-refresh
        // passes true.
        loadThreads(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable("multiselector_state", multiSelector.saveState())
        super.onSaveInstanceState(outState)
    }

    fun refresh() = loadThreads(true)

    /**
     * For example, with three rows selected the action mode title becomes "3"; with none selected
     * it is finished and cleared.
     */
    override fun updateBadge() {
        val numSelected = multiSelector.getSelectedItems().size
        if (numSelected > 0) {
            badge?.title = numSelected.toString()
        } else {
            dismissBadge()
        }
    }

    override fun onSelectionChanged(isVisible: Boolean) {
        if (isVisible) {
            // The null check keeps a second action mode from starting while one is already open.
            if (badge == null) {
                badge = startSupportActionMode(multiSelectorCallback)
            }
        } else {
            dismissBadge()
        }
    }

    private fun dismissBadge() {
        // badge is cleared after finishing, so the next selection starts a fresh action mode.
        badge?.finish()
        badge = null
    }

    internal fun loadThreads(forceLoad: Boolean) {
        // The spinner is turned on before the request so the user sees the load that is in
        // progress.
        findViewById<SwipeRefreshLayout>(ViewIdResources.messageThreadSwipeRefreshLayout).isRefreshing = true
        ListThreadsRequest.load(forceLoad, ThreadsLoadedFunction(this), RefreshErrorHandler(this))
    }

    private fun archiveThread(messageThread: MessageThread) {
        ArchiveMessageThreadRequest.archive(messageThread, ArchiveThreadTask(this, messageThread), ArchiveErrorHandler(this, messageThread))
    }

    /**
     * The bulk archive and mark-read calls send every given id in one enqueued request and show
     * the spinner until their callback runs.
     */
    internal fun archiveThreads(threadIds: List<String>) {
        findViewById<SwipeRefreshLayout>(ViewIdResources.messageThreadSwipeRefreshLayout).isRefreshing = true
        messageThreadsApi.archiveAll(threadIds)
            .enqueue(ArchiveAllCallback(this))
    }

    internal fun markThreadsRead(threadIds: List<String>) {
        findViewById<SwipeRefreshLayout>(ViewIdResources.messageThreadSwipeRefreshLayout).isRefreshing = true
        messageThreadsApi.markReadAll(threadIds)
            .enqueue(MarkReadAllCallback(this))
    }

    private fun openThread(messageThread: MessageThread) =
        startActivity(MessageThreadActivity.createIntent(this, messageThread))

    private fun markThreadRead(thread: MessageThread) {
        // mainMessageId must be non-null here, because the !! operator throws otherwise.
        MarkReadRequest.markRead(thread.mainMessageId!!, ReloadThreadsAction(this))
    }

    private fun updateEmptyText(messageThreads: List<MessageThread>) {
        // An empty list shows the no-threads text, and any other list hides it.
        findViewById<TextView>(ViewIdResources.messageThreadNoThreadsText).visibility =
            if (messageThreads.isEmpty()) View.VISIBLE else View.GONE
    }

    internal fun onMessageThreadsUpdated(messageThreads: List<MessageThread>) = updateEmptyText(messageThreads)

    internal fun onMessageThreadClicked(messageThread: MessageThread) = openThread(messageThread)

    internal fun onMessageThreadMarkedRead(messageThread: MessageThread) = markThreadRead(messageThread)

    internal fun onMessageThreadArchived(messageThread: MessageThread) = archiveThread(messageThread)

    internal fun makeSnackbar(text: String): Snackbar {
        // LENGTH_INDEFINITE keeps the snackbar on screen until it is dismissed or replaced.
        return Snackbar.make(findViewById<RecyclerView>(ViewIdResources.messageThreadRecycler), text, Snackbar.LENGTH_INDEFINITE).apply {
            setActionTextColor(ContextCompat.getColor(this@MessagesActivity, R.color.white))
        }
    }

    companion object {

        fun makeSnackbarOf(activity: MessagesActivity, text: String) = activity.makeSnackbar(text)

        fun setSnackbarOf(activity: MessagesActivity, snackbar: Snackbar?) {
            activity.snackbar = snackbar
        }

        fun loadThreadsOf(activity: MessagesActivity, forceLoad: Boolean) = activity.loadThreads(forceLoad)

        fun dismissBadgeOf(activity: MessagesActivity) = activity.dismissBadge()

        /**
         * snackbarText is a string resource id that is resolved now into an extra; when it is
         * null, no extra is added.
         */
        fun createIntent(context: Context, snackbarText: Int? = null): Intent {
            return Intent(context, MessagesActivity::class.java).apply {
                if (snackbarText != null) {
                    putExtra("md.extras.snackbar_message", context.getString(snackbarText))
                }
            }
        }
    }
}
