/*
 * Shows one web page in a WebView, with the URL and analytics screen name fixed through
 * newInstance arguments. onCreate reads both arguments, and onViewCreated attaches
 * EventWebViewClient and loads the page. canGoBack and goBack step through the WebView's history.
 */
package com.garberen.android.ui.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.garberen.android.api.DeviceHeaders
import com.garberen.android.util.TrackedFragment
import com.garberen.bakerblock.R

class WebViewFragment: TrackedFragment() {
    private lateinit var url: String
    private lateinit var gaScreenName: String

    companion object Factory {
        fun newInstance(url: String, gaScreenName: String): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString("ARG_URL", url)
            args.putString("ARG_GA_SCREEN_NAME", gaScreenName)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fragment built without newInstance has no arguments and fails here with
        // IllegalStateException.
        url = arguments?.getString("ARG_URL") ?: throw IllegalStateException("ARG_URL not passed")
        gaScreenName = arguments?.getString("ARG_GA_SCREEN_NAME") ?: throw IllegalStateException("ARG_GA_SCREEN_NAME not passed")
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_web_view, container, false)
    }

    /**
     * Returns the name passed to newInstance, so it holds a value only after onCreate has run.
     */
    override val screenName get() = gaScreenName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<WebView>(R.id.webViewFragmentWebView).also {
            // The client is set before loadUrl so the progress bar and link handling cover the
            // first page too. Each new view loads the URL again from the start.
            it.webViewClient = EventWebViewClient(this)
            it.loadUrl(url, DeviceHeaders.baseHeaders())
        }
    }

    fun canGoBack() = view?.findViewById<WebView>(R.id.webViewFragmentWebView)?.canGoBack() ?: false

    fun goBack() {
        view?.findViewById<WebView>(R.id.webViewFragmentWebView)?.goBack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
