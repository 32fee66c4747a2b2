/*
 * Shows the current user's name, email, phone and avatar, attaches a listener from this package to
 * each settings card, and fills in the build info text. All card listeners except the user-info
 * one get a 500 ms interval, and all but sign-out hold a reference back to this activity so they
 * can call showUrl, startActivityForResult or bump clickCount. Both URL cards share one web dialog
 * that is built lazily on first access. The change-photo result returns through onActivityResult,
 * which rebinds the user info.
 */
package com.garberen.android.ui.home.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.garberen.android.Application
import com.garberen.android.ViewIdResources
import com.garberen.android.ui.home.NavDrawerActivity
import com.garberen.android.util.loadImage
import com.garberen.bakerblock.R

class SettingsActivity : NavDrawerActivity() {

    private val title = "Settings"

    override val screenName: String get() = title

    /**
     * The dialog is only built from WebDialogBuilder when dialog is first read.
     */
    private val dialogLazy = lazy { WebDialogBuilder(this).create() }
    private val dialog by dialogLazy
    /**
     * Null when the dialog has no custom view or the layout lacks the web view id.
     */
    private fun getWebView(): WebView? = dialog.getCustomView()?.findViewById(R.id.settingsDialogWebView)

    override val snackbarParent: ViewGroup get() = findViewById<CoordinatorLayout>(ViewIdResources.settingsContainer)

    /**
     * Shared tap counter incremented by CacheClearClickListener; starts at zero for each activity
     * instance.
     */
    internal var clickCount = 0

    /**
     * Reads the user from the Application singleton on every call, so a later call picks up
     * whatever the current user holds at that moment.
     */
    private fun bindUserInfo() {
        val currentUser = Application.getInstance().currentUser
        findViewById<TextView>(ViewIdResources.settingsNameText).text = currentUser.fullName
        findViewById<TextView>(ViewIdResources.settingsEmailText).text = currentUser.email
        findViewById<TextView>(ViewIdResources.settingsPhoneText).text = currentUser.phone
        findViewById<ImageView>(ViewIdResources.settingsAvatarImage).loadImage(currentUser.avatarUrl)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // For CODE_CHANGE_PHOTO any result code, including a cancel, rebinds the user info; every
        // other request code goes to the parent.
        when (requestCode) {
            CODE_CHANGE_PHOTO -> bindUserInfo()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        bindUserInfo()

        // The user info area gets the unthrottled counting listener, and sign-out is built without
        // an activity reference.
        findViewById<ConstraintLayout>(ViewIdResources.settingsUserInfoLayout).setOnClickListener(CacheClearClickListener(this))
        findViewById<CardView>(ViewIdResources.settingsChangePhoto).setOnClickListener(ChangePhotoClick(500L, this))
        findViewById<CardView>(ViewIdResources.settingsNotification).setOnClickListener(NotificationClick(500L, this))
        findViewById<CardView>(ViewIdResources.settingsFeedback).setOnClickListener(FeedbackClick(500L, this))
        findViewById<CardView>(ViewIdResources.settingsTermsOfService).setOnClickListener(TermsOfServiceClick(500L, this))
        findViewById<CardView>(ViewIdResources.settingsPrivacyPolicy).setOnClickListener(PrivacyPolicyClick(500L, this))
        findViewById<CardView>(ViewIdResources.settingsSignOut).setOnClickListener(SignOutClick(500L))

        // Version, build number and hash are passed as fixed values into the formatted string
        // resources.
        findViewById<TextView>(ViewIdResources.settingsBuildInfoVersionText).text = getString(R.string.settings_build_version, "3.17")
        findViewById<TextView>(ViewIdResources.settingsBuildInfoBuildNumberText).text = getString(R.string.settings_build_number_and_hash, 10, "037e2198")
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog.dismiss()
    }

    /**
     * Shows the dialog, then loads the URL into its web view; if the view is not found the dialog
     * still shows but nothing is loaded.
     */
    internal fun showUrl(url: String) {
        dialog.show()
        getWebView()?.loadUrl(url)
    }

    companion object Launcher {
        internal const val CODE_CHANGE_PHOTO = 332

        @JvmStatic
        fun createIntent(context: Context, @StringRes snackbarMessageId: Int? = null): Intent {
            val intent = Intent(context, SettingsActivity::class.java)
            if (snackbarMessageId != null) {
                intent.putExtra("md.extras.snackbar_message", context.getString(snackbarMessageId))
            }
            return intent
        }
    }
}
