package app.flow

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** What a web view's page events are told to. */
interface WebViewListener {
    fun shouldOverrideUrl(view: WebView, url: String): Boolean
    fun onPageStarted() {}
    fun onPageFinished()
    fun onLoadFailed() {}
}

/** Makes the WebViewClient that passes a web view's page events to a [WebViewListener]. */
object WebViewClientFactory {
    @JvmStatic
    fun create(listener: WebViewListener): WebViewClient = object : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean = listener.shouldOverrideUrl(view, url)

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) = listener.onPageStarted()

        override fun onPageFinished(view: WebView?, url: String?) = listener.onPageFinished()

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            // Only a failed page counts, not one of its images or scripts.
            if (request?.isForMainFrame == true) listener.onLoadFailed()
        }
    }
}
