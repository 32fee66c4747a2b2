/*
 * Shows community bulletin posts in a list that is refreshed by pull-to-refresh and by tab
 * changes. Each load builds a request whose PostsLoadCallback pushes parsed posts back through
 * setPosts and resets the refresh and empty-state views. onCreate wires the toolbar menu, adapter,
 * swipe layout and tab listeners, and onResume reloads the selected tab. Reply and conversation
 * clicks on a post open a reply-enabled message thread built from that post.
 */
package com.garberen.android.ui.home.bulletin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.api.community.CommunityPostsRequest
import com.garberen.android.api.community.MyCommunityPostsRequest
import com.garberen.android.model.MessageThread
import com.garberen.android.model.feed.CommunityPost
import com.garberen.android.ui.home.NavDrawerActivity
import com.garberen.android.ui.messages.MessageThreadActivity
import com.garberen.android.util.tintMenuIcons
import com.garberen.android.util.setVisible
import com.garberen.bakerblock.R

class BulletinActivity : NavDrawerActivity() {
    private val title = "Bulletin"
    override val screenName: String
        get() = title
    /**
     * The coordinator layout is looked up again on every access rather than cached.
     */
    override val snackbarParent: ViewGroup
        get() = findView<CoordinatorLayout>(ViewIdResources.bulletinContainer)

    /**
     * The adapter is built on first access, which happens when onCreate binds it to the recycler;
     * its two callbacks send item clicks back to this activity.
     */
    val adapter: BulletinPostAdapter by lazy {
        BulletinPostAdapter(this::onReplyClick, this::onConversationClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulletin)

        // The menu is inflated before tinting so the tint reaches its icons, and item clicks go to
        // BulletinMenuClickListener.
        findView<Toolbar>(ViewIdResources.navDrawerToolbar).inflateMenu(R.menu.menu_bulletin)
        tintMenuIcons(findView<Toolbar>(ViewIdResources.navDrawerToolbar).menu,
                ContextCompat.getColor(this, R.color.white))
        findView<Toolbar>(ViewIdResources.navDrawerToolbar).setOnMenuItemClickListener(BulletinMenuClickListener(this))

        findView<RecyclerView>(ViewIdResources.bulletinRecycler).adapter = adapter
        // BulletinRefreshListener handles pull-to-refresh, and PostsLoadCallback clears the
        // spinner on both success and failure.
        findView<SwipeRefreshLayout>(ViewIdResources.bulletinSwipeLayout).setOnRefreshListener(BulletinRefreshListener(this))
        findView<SwipeRefreshLayout>(ViewIdResources.bulletinSwipeLayout).setColorSchemeResources(android.R.color.holo_blue_bright)

        // The tab strip is made visible here, and tab changes are handed to
        // BulletinTabSelectedListener.
        findView<TabLayout>(ViewIdResources.navDrawerTabLayout).setVisible(true)
        findView<TabLayout>(ViewIdResources.navDrawerTabLayout)
                .addOnTabSelectedListener(BulletinTabSelectedListener(this))
        val recycler = findView<RecyclerView>(ViewIdResources.bulletinRecycler)
        addScrollListener(recycler)
    }

    public override fun onResume() {
        // The reload runs without forcing fresh data, so the list is refreshed each time the
        // screen returns to the foreground, including right after onCreate.
        super.onResume()
        // Tab 0 loads all posts and tab 1 the user's own posts; other positions load nothing.
        when (findView<TabLayout>(ViewIdResources.navDrawerTabLayout).selectedTabPosition) {
            0 -> reloadPosts(false)
            1 -> reloadMyPosts(false)
        }
    }

    /**
     * Each call builds a new request and callback bound to the recycler, which is the view used
     * for error snackbars; the cache option has to be applied before execute().
     */
    internal fun reloadPosts(bypassCache: Boolean) {
        val request = CommunityPostsRequest(PostsLoadCallback(this, findView<RecyclerView>(ViewIdResources.bulletinRecycler),
                R.string.error_refreshing_community_posts))
        if (bypassCache) request.bypassCache()
        request.execute()
    }

    /**
     * This follows the same flow as reloadPosts but uses the my-posts request; the flag goes
     * through setForceRefresh on every call, not just when it is true, and the error message is
     * shared.
     */
    internal fun reloadMyPosts(forceRefresh: Boolean) {
        val request = MyCommunityPostsRequest(PostsLoadCallback(this, findView<RecyclerView>(ViewIdResources.bulletinRecycler),
                R.string.error_refreshing_community_posts))
        request.setForceRefresh(forceRefresh)
        request.execute()
    }

    /**
     * Called by PostsLoadCallback.onSuccess, this replaces the adapter's posts property with the
     * freshly parsed list.
     */
    internal fun setPosts(posts: List<CommunityPost>) {
        adapter.posts = posts
    }

    /**
     * Sends a "Bulletin Post"/"Reply" event tagged with the post's subject, then opens a
     * reply-enabled thread; unlike onConversationClick, it does not assign mainMessageId.
     */
    private fun onReplyClick(post: CommunityPost) {
        Application.sendEvent("Bulletin Post", "Reply", post.subject)
        val thread = MessageThread(post)
        thread.canReply = true
        startActivity(MessageThreadActivity.createIntent(this, thread))
    }

    /**
     * Opens a reply-enabled thread like onReplyClick, but also copies the post's mainMessageId
     * onto the thread and sends no event.
     */
    private fun onConversationClick(post: CommunityPost) {
        val thread = MessageThread(post)
        thread.canReply = true
        thread.mainMessageId = post.mainMessageId
        startActivity(MessageThreadActivity.createIntent(this, thread))
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, snackbarMessageRes: Int? = null): Intent {
            val intent = Intent(context, BulletinActivity::class.java)
            snackbarMessageRes?.let {
                intent.putExtra("md.extras.snackbar_message", context.getString(snackbarMessageRes))
            }
            return intent
        }
    }
}
