/*
 * Shows one building tile in a WebView, driven by three string extras that createIntent packs.
 * onCreate checks the extras, then either renders inline HTML, whose links open in custom tabs
 * through ExternalLinkWebViewClient, or loads a web address that InlineWebViewClient keeps in the
 * page. Screen tracking, the options menu and the open-with action later read the type and content
 * fields set here, and open-with uses the URL after its scheme has been added.
 */
package com.garberen.android.ui.home.myunit.buildingtiles

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import com.garberen.android.ViewIdResources
import com.garberen.android.util.CrashReporter
import com.garberen.android.util.TrackedActivity
import com.garberen.bakerblock.R

class TileItemActivity : TrackedActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context, type: String, content: String, title: String): Intent {
            return Intent(context, TileItemActivity::class.java)
                .putExtra("com.garberen.android.extras.tile_item.type", type)
                .putExtra("com.garberen.android.extras.tile_item.content", content)
                .putExtra("com.garberen.android.extras.tile_item.title", title)
        }
    }

    private lateinit var type: String
    private lateinit var content: String

    /**
     * Only HTML tiles count as tracked screens; web and lyft tiles do not.
     */
    override fun shouldTrackScreen(): Boolean
        = (type == "html")

    override val screenName: String = "Tile HTML"

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tile_item)

        // Check for required extra properties
        type = intent?.extras?.get("com.garberen.android.extras.tile_item.type") as? String ?: let {
            CrashReporter.captureMessage("${TileItemActivity::class.java.simpleName} started with invalid or missing extra com.garberen.android.extras.tile_item.type")
            finish()
            return
        }

        content = intent?.extras?.get("com.garberen.android.extras.tile_item.content") as? String ?: let {
            CrashReporter.captureMessage("${TileItemActivity::class.java.simpleName} started with invalid or missing extra com.garberen.android.extras.tile_item.content")
            finish()
            return
        }

        val title = intent?.extras?.get("com.garberen.android.extras.tile_item.title") as? CharSequence ?: let {
            CrashReporter.captureMessage("${TileItemActivity::class.java.simpleName} started with invalid or missing extra com.garberen.android.extras.tile_item.title")
            finish()
            return
        }

        // Set up the action bar
        setTitle(title)
        getSupportActionBar()?.apply {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        // Set up WebView to display content
        findViewById<WebView>(ViewIdResources.tileItemWebView).settings.javaScriptEnabled = true
        findViewById<WebView>(ViewIdResources.tileItemWebView).scrollBarStyle =
            View.SCROLLBARS_OUTSIDE_OVERLAY
        findViewById<WebView>(ViewIdResources.tileItemWebView).isScrollbarFadingEnabled = false

        // Raw HTML is loaded as data, with UTF-8 given both in the MIME type and as the encoding.
        if (type == "html") {
            findViewById<WebView>(ViewIdResources.tileItemWebView)
                .loadData(content, "text/html; charset=utf-8", "UTF-8")
            findViewById<WebView>(ViewIdResources.tileItemWebView).webViewClient =
                ExternalLinkWebViewClient()
        } else if (type == "web" || type == "lyft") {
            if (content.isEmpty()) {
                CrashReporter.captureMessage("A Web Tile has empty content")
            }
            if (!content.startsWith("http://") && !content.startsWith("https://")) {
                content = "http://$content"
            }
            findViewById<WebView>(ViewIdResources.tileItemWebView).loadUrl(content)
            findViewById<WebView>(ViewIdResources.tileItemWebView).webViewClient = InlineWebViewClient()
        } else {
            CrashReporter.captureMessage("TileItemActivity cannot handle type: $type")
            finish()
            return
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Only "web" tiles get the open-with menu; "lyft" tiles load the same way but show no
        // menu.
        if (type == "web") {
            menuInflater.inflate(R.menu.menu_web_page, menu)
            val icon = menu.findItem(R.id.action_open_with).icon
            // mutate gives this icon its own drawable state, so the white tint does not carry over
            // to other users of the same drawable.
            icon?.mutate()
            icon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            R.id.action_open_with -> {
                // content already has the scheme added in onCreate, so ACTION_VIEW receives an
                // absolute http or https URL.
                val url = Uri.parse(content)
                val intent = Intent(Intent.ACTION_VIEW, url)
                startActivity(intent)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
