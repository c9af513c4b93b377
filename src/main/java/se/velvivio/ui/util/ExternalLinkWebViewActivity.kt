/*
 * Shows an external page in a WebView, opened through start() with a toolbar title and a Link. A
 * Get link's parameters are added to its URL and a Post link's data is sent as the request body.
 * The page stays hidden behind a progress view until a load finishes, and Back walks the page
 * history before closing the activity.
 */
package se.velvivio.ui.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import app.common.QueryStringEncoder
import app.databinding.ExternalLinkWebViewBinding
import app.flow.WebViewClientFactory
import app.flow.WebViewListener
import se.velvivio.BaseActivity
import se.velvivio.ui.setCloseIcon
import java.io.Serializable

class ExternalLinkWebViewActivity : BaseActivity() {
    private val binding by lazy { ExternalLinkWebViewBinding.inflate(LayoutInflater.from(this)) }

    override fun onBackPressed() {
        // When the WebView has no history left, Back falls through to the default handling, which
        // closes the activity.
        val handled = binding.webView.canGoBack()
        if (handled) {
            binding.webView.goBack()
        }

        if (handled.not()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setCloseIcon()
        setToolbarTitle(intent.getStringExtra(EXTRAS_TITLE))

        val webViewListener = object : WebViewListener {
            // This listener returns false for every URL, so it never claims a navigation for
            // itself.
            override fun shouldOverrideUrl(view: WebView, url: String): Boolean {
                return false
            }

            override fun onPageStarted() {}

            // Every finished page load runs this, so the content is shown no later than the end of
            // the first load.
            override fun onPageFinished() {
                updateContentVisibility()
            }
        }
        val webViewClient = WebViewClientFactory.create(webViewListener)

        binding.webView.settings.javaScriptEnabled = true

        // Cached resources are used even when expired, and the network is used only when nothing
        // is cached.
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        binding.webView.webViewClient = webViewClient


        // start() always stores a Link under this key.
        val link = intent.extras?.getSerializable(EXTRAS_LINK) as Link

        if (link is Link.Get) {
            if (link.queryParameters.isEmpty()) {
                binding.webView.loadUrl(link.url)
            } else {
                // Parameters are joined with "&" when the URL already has a query, so "/p?a=1"
                // plus {b: 2} gives "/p?a=1&" followed by the encoded parameters, and "/p" gives
                // "/p?" followed by them.
                val hasQuery = link.url.contains("?")
                val fullUrl = if (hasQuery) {
                    "${link.url}&${QueryStringEncoder.toQueryString(link.queryParameters)}"
                } else {
                    "${link.url}?${QueryStringEncoder.toQueryString(link.queryParameters)}"
                }
                binding.webView.loadUrl(fullUrl)
            }
        } else if (link is Link.Post) {
            // The post data is encoded to bytes and sent as the POST body.
            binding.webView.postUrl(link.url, QueryStringEncoder.toQueryBytes(link.postData))
        }
    }

    /**
     * Repeated calls change nothing once the WebView is visible and the progress view is gone.
     */
    private fun updateContentVisibility() {
        val visibility = binding.webView.visibility
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            binding.webView.visibility = View.VISIBLE
        }
        if (binding.progressView.visibility == View.VISIBLE) {
            binding.progressView.visibility = View.GONE
        }
    }

    companion object {
        private const val EXTRAS_TITLE = "extras_title"
        private const val EXTRAS_LINK = "extras_link"

        fun start(link: Link, title: String, context: Context) {
            val intent = Intent(context, ExternalLinkWebViewActivity::class.java)
            intent.putExtra(EXTRAS_TITLE, title)
            intent.putExtra(EXTRAS_LINK, link)
            context.startActivity(intent)
        }
    }

    /**
     * Link and its map values are Serializable so the whole link can travel in the Intent extras.
     */
    sealed class Link : Serializable {
        data class Get(val url: String, val queryParameters: Map<String, Serializable> = mapOf()) : Link()
        data class Post(val url: String, val postData: Map<String, Serializable>) : Link()
    }
}
