/*
 * Subclasses call setContentView once; it builds the shared chrome and the drawer and reads the
 * savedState that onCreate stores, so super.onCreate must have run first. Drawer clicks go to
 * DrawerItemSelectListener, and the call...Selection methods each close the drawer and post a
 * navigation runnable unless the chosen item is the current screen. The unread dot follows the
 * current user's unreadMessageCount and is redrawn by setContentView, the unread broadcast,
 * baseRefresh and updateMessageUnreadCount. A snackbar message can arrive as an intent extra and
 * is shown on a fresh start or on a new intent.
 */
package com.garberen.android.ui.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import co.zsmb.materialdrawerkt.builders.drawer
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.ui.home.bulletin.BulletinActivity
import com.garberen.android.ui.home.deals.MarketActivity
import com.garberen.android.ui.home.messages.MessagesActivity
import com.garberen.android.ui.home.myunit.HomeActivity
import com.garberen.android.ui.home.myunit.buildingtiles.TileItemsActivity
import com.garberen.android.ui.home.settings.SettingsActivity
import com.garberen.android.ui.views.ExtendedFAB
import com.garberen.android.util.TrackedActivity
import com.garberen.android.util.setVisible
import com.garberen.android.util.showSnackbar
import com.garberen.bakerblock.R
import com.google.android.material.tabs.TabLayout
import com.mikepenz.materialdrawer.AccountHeader
import com.mikepenz.materialdrawer.Drawer
import com.mikepenz.materialdrawer.model.ProfileDrawerItem

/**
 * Base of the drawer screens: setContentView puts the screen's layout under the toolbar, tabs and
 * "I want to" FAB of activity_nav_drawer, then builds the drawer around it.
 */
abstract class NavDrawerActivity : TrackedActivity() {

    /**
     * Parent of the snackbar shown from the intent extra; it is read in onPostCreate and
     * onNewIntent, so it must be usable by then.
     */
    abstract val snackbarParent: ViewGroup

    /**
     * Built in setContentView and null before that, so every use here goes through a safe call.
     */
    var drawer: Drawer? = null
    /**
     * While this is null, or its active profile is not a ProfileDrawerItem, baseRefresh leaves the
     * header as it is.
     */
    var headerProfile: AccountHeader? = null

    /** The drawer identifier of this screen, matched in DrawerItemSelectListener. */
    val itemId: Long
        get() = when {
            // Checks run in this order and the first match wins; for example, a HomeActivity gives
            // 2, the same identifier HomeItemInit sets on the Home item, and a screen of none of
            // the five types gives -1.
            checkHomeScreen() -> 2L
            checkMarketScreen() -> 3L
            checkBulletinScreen() -> 4L
            checkMessagesScreen() -> 5L
            checkSettingsScreen() -> 7L
            else -> -1L
        }

    /**
     * Kept from onCreate so that setContentView, which runs later, can hand it to the drawer
     * builder to restore the drawer's state.
     */
    private var savedState: Bundle? = null
    /**
     * Navigation runnables are posted here, so they run on a later main-thread message, after
     * closeDrawer has been called.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered from onCreate to onDestroy, so the dot is redrawn whenever the unread-count
     * broadcast arrives during that span.
     */
    private val unreadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = updateUnreadBadge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        LocalBroadcastManager.getInstance(this).registerReceiver(unreadReceiver,
                IntentFilter("com.garberen.android.broadcast_event_update_unread_message_count"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadReceiver)
        super.onDestroy()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(R.layout.activity_nav_drawer)
        // The screen's own layout is inflated into the navDrawerContent frame and attached at
        // once, so the subclass can find its views right after setContentView returns.
        layoutInflater.inflate(layoutResID, findView<FrameLayout>(R.id.navDrawerContent), true)

        findView<TextView>(ViewIdResources.navDrawerToolbarTitle).text = screenName
        findView<TextView>(ViewIdResources.navDrawerToolbarSubtitle).text =
                getString(R.string.nav_drawer_toolbar_subtitle, Application.getInstance().currentUser.unitNumber)
        // Tabs start hidden, so a screen that uses them has to show them after calling
        // setContentView.
        findView<TabLayout>(ViewIdResources.navDrawerTabLayout).setVisible(false)
        findView<View>(ViewIdResources.iWantToFAB).setOnClickListener(IWantToClickListener(this))

        // NavDrawerBuilder is passed to the drawer DSL as its setup block, together with the saved
        // state and the current user.
        drawer = drawer(NavDrawerBuilder(this, savedState, Application.getInstance().currentUser))
        drawer?.setOnDrawerItemClickListener(DrawerItemSelectListener(this))
        findView<View>(ViewIdResources.navDrawerToolbarHamburgerLayout).setOnClickListener { drawer?.openDrawer() }
        // Sets the dot from the current count at once instead of waiting for a broadcast.
        updateUnreadBadge()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Only on a fresh start: after a recreate the intent still carries the extra, and showing
        // it again would repeat the snackbar.
        if (savedInstanceState == null) showSnackbarMessage(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A reused instance gets its snackbar text here, because onPostCreate does not run again.
        showSnackbarMessage(intent)
    }

    /** Shows the text that createIntent put under "md.extras.snackbar_message", if any. */
    private fun showSnackbarMessage(intent: Intent) {
        intent.getStringExtra(EXTRA_SNACKBAR_MESSAGE)?.let { snackbarParent.showSnackbar(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The drawer writes its state into outState and returns the bundle to pass on; before the
        // drawer exists, outState is passed on unchanged.
        super.onSaveInstanceState(drawer?.saveInstanceState(outState) ?: outState)
    }

    override fun onBackPressed() {
        // While the drawer is open, back only closes it.
        if (drawer?.isDrawerOpen == true) drawer?.closeDrawer() else super.onBackPressed()
    }

    fun <T : View> findView(id: Int): T = findViewById(id)

    /** Collapses the "I want to" FAB to its icon while the list scrolls down and extends it again on the way up. */
    fun addScrollListener(recycler: RecyclerView) = recycler.addScrollListener()

    /**
     * Without this JVM name the extension and addScrollListener(recycler) would both compile to
     * addScrollListener(RecyclerView) and clash.
     */
    @JvmName("addScrollListenerTo")
    fun RecyclerView.addScrollListener() = addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Negative dy scrolls toward the top and extends the FAB, while positive dy collapses
            // it; dy of 0 leaves it as it is, for example dy = -12 extends it.
            if (dy != 0) setFabExtended(dy < 0)
        }
    })

    fun setFabExtended(extended: Boolean) = findView<ExtendedFAB>(ViewIdResources.iWantToFAB).setExtended(extended)

    /** Redraws the drawer header and the unread badge from the current user. */
    fun baseRefresh() {
        val user = Application.getInstance().currentUser
        (headerProfile?.activeProfile as? ProfileDrawerItem)?.let {
            headerProfile?.updateProfile(it.withName(user.fullName).withEmail(user.email).withIcon(user.avatarUrl))
        }
        updateUnreadBadge()
    }

    fun updateMessageUnreadCount(count: Int) {
        // The count is stored on the shared current user, so any screen that reads it later sees
        // the same value.
        Application.getInstance().currentUser.unreadMessageCount = count
        updateUnreadBadge()
    }

    private fun updateUnreadBadge() {
        // The dot shows for any count above zero; zero or a negative count hides it.
        findView<View>(ViewIdResources.navDrawerToolbarNotificationDot)
                .setVisible(Application.getInstance().currentUser.unreadMessageCount > 0)
    }

    /**
     * These test the runtime type, so a subclass of HomeActivity also counts as the home screen.
     */
    fun checkHomeScreen() = this is HomeActivity
    fun checkMarketScreen() = this is MarketActivity
    fun checkBulletinScreen() = this is BulletinActivity
    fun checkMessagesScreen() = this is MessagesActivity
    fun checkSettingsScreen() = this is SettingsActivity

    fun callHomeSelection() = navigate(checkHomeScreen(), HomeNavigationRunnable(this))
    fun callMarketSelection() = navigate(checkMarketScreen(), MarketNavigationRunnable(this))
    fun callBulletinSelection() = navigate(checkBulletinScreen(), BulletinNavigationRunnable(this))
    fun callMessagesSelection() = navigate(checkMessagesScreen(), MessagesNavigationRunnable(this))
    fun callSettingsSelection() = navigate(checkSettingsScreen(), SettingsNavigationRunnable(this))

    /** Opens the building's FAQ tile as a list of tiles, on top of this screen. */
    fun callOpenTileItems() {
        drawer?.closeDrawer()
        // Unlike navigate, this starts the activity at once instead of posting it.
        startActivity(TileItemsActivity.createIntent(this, Application.getInstance().currentBuilding.faqTile))
    }

    /** Closes the drawer and, unless this is already the chosen screen, switches to it once the close has started. */
    private fun navigate(current: Boolean, runnable: Runnable) {
        drawer?.closeDrawer()
        // Choosing the screen already shown only closes the drawer; for example, callHomeSelection
        // on HomeActivity posts nothing.
        if (!current) handler.post(runnable)
    }

    companion object {
        const val EXTRA_SNACKBAR_MESSAGE = "md.extras.snackbar_message"
    }
}
