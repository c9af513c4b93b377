// Stands in for the ad SDK's spot view (not in the tree): a WebView that shows the requested spot page
// and tells its SpotListener when it has loaded or failed. A click-through opens in the in-app browser,
// or the external one when setActionInBrowser(true).
package com.ralnoro.ia.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import java.util.concurrent.atomic.AtomicReference;

public class IAAdView extends FrameLayout implements AdEvent {
    protected final AtomicReference<SpotListener> delegateRef = new AtomicReference<>(new SpotListener());
    private final WebView webView;
    private boolean actionInBrowser;
    private boolean loading;
    private boolean adLoaded;

    public IAAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loading) return;
                loading = false;
                adLoaded = true;
                delegateRef.get().onAdLoaded(IAAdView.this);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                loading = false;
                delegateRef.get().onAdFailedToLoad(IAAdView.this, error.getErrorCode(), String.valueOf(error.getDescription()), String.valueOf(request.getUrl()));
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (delegateRef.get().shouldOpenClickThrough(IAAdView.this, url)) {
                    if (actionInBrowser) {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        new BrowserBridge().open(getContext(), url, null);
                    }
                }
                return true;
            }
        });
    }

    public void setDelegate(SpotListener delegate) {
        delegateRef.set(delegate);
    }

    public void setActionInBrowser(boolean actionInBrowser) {
        this.actionInBrowser = actionInBrowser;
    }

    public WebView getWebView() {
        return webView;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    protected Activity getParentActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    public void loadRequest(AdRequest request) {
        loading = true;
        adLoaded = false;
        webView.loadUrl(request.getUrl());
    }

    /** Called with the spot's markup; this stand-in reads none. */
    protected void processContent(String content) {
    }
}
