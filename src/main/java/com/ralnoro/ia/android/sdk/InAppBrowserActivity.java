/*
 * Shows a URL in a full-screen WebView under a small toolbar with back, forward, refresh and close
 * buttons and a thin progress bar. initLayout builds the views and takes its BrowserBridge from
 * the config object, and onStart loads the bridge's URL once. PageWebViewClient and a
 * WebChromeClient drive the progress bar and the forward-button state as pages load, and an
 * options menu offers the same navigation actions. onDestroy stops loading and, unless the
 * activity is being recreated, releases the bridge so its close callback runs.
 */
package com.ralnoro.ia.android.sdk;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.io.InputStream;

import app.util.ViewUtils;

@Instrumented
public class InAppBrowserActivity extends ActivityBase
{
    WebView webView;
    /**
     * Set only in initLayout; onDestroy treats null as "layout never ran" and skips cleanup.
     */
    BrowserBridge controller = null;

    /**
     * The menu items stay null until onCreateOptionsMenu runs, which is why updateNavButtons
     * checks forward for null.
     */
    private MenuItem back, forward, refresh, close;
    private ImageView backButton, forwardButton, refreshButton, closeButton;
    private ProgressBar progressBar;

    /**
     * Cleared on the first onStart, so the URL loads once per activity instance; later onStart
     * calls, such as after returning from the background, keep the current page.
     */
    boolean loadPending = true;

    /**
     * Only forward state is tracked, because goBack closes the activity when there is no history.
     * Where alpha is supported, a forward button with nowhere to go is dimmed to 60%. Otherwise it
     * is made INVISIBLE, which keeps its space, so the refresh button does not shift left.
     */
    private void updateNavButtons()
    {
        if (forward != null)
            forward.setEnabled(webView.canGoForward());
        if (ViewUtils.supportsAlpha()) {
            ViewUtils.setAlpha(forwardButton, webView.canGoForward() ? 1f : .6f);
        }
        else {
            forwardButton.setVisibility(webView.canGoForward() ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
    }

    /**
     * With no history, back finishes the activity, so back on the first page closes the browser
     * just like the close button.
     */
    private void goBack()
    {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Does nothing at the end of history; the forward button is only dimmed there, so it can still
     * be tapped.
     */
    private void goForward()
    {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    /**
     * Reads a PNG from the class loader's resources at the packaged path given, not from Android
     * resources. Returns null when the path is not found. The stream is closed in finally even if
     * decoding throws, and a failure to close it is ignored.
     */
    private Drawable loadIcon(final String icon)
    {
        Drawable res = null;
        InputStream stream = getClassLoader().getResourceAsStream(icon);
        if (stream != null) {
            try {
                Bitmap bm = BitmapFactoryInstrumentation.decodeStream(stream);
                res = new BitmapDrawable(getResources(), bm);
            } finally {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }

        return res;
    }

    private void reloadPage()
    {
        webView.reload();
    }

    /**
     * Shows a modal, non-cancelable alert whose message is the platform's error description; only
     * the OK button dismisses it.
     */
    private void showError(final int errorCode, final String description, final String failingUrl)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cannot load web page");
        builder.setMessage(description);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, null);
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    /**
     * Ties page loading to the toolbar. The bar is reset and shown when a page starts, and hidden
     * when the page finishes or the main frame fails. The forward state is refreshed at both ends.
     */
    private class PageWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.INVISIBLE);
            updateNavButtons();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            progressBar.setProgress(0);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme();
            // http and https stay in this WebView, since returning false lets it load them. Any
            // other scheme, for example mailto: or tel:, is handed to the system as an ACTION_VIEW
            // intent, and returning true keeps the WebView from loading it. If no app handles the
            // intent, the exception is swallowed and the link does nothing.
            if (scheme.equals("http") || scheme.equals("https")) {
                return (false);
            }
            else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    // Best effort, we tried...
                }
                return (true);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest r, WebResourceError e)
        {
            super.onReceivedError(view, r, e);
            // Errors for subresources and subframes are ignored, so a failed image or frame
            // neither raises a dialog nor hides the main page's progress.
            if (!r.isForMainFrame()) {
                return;
            }
            progressBar.setVisibility(View.INVISIBLE);
            updateNavButtons();

            String who = InAppBrowserActivity.class.getSimpleName();
            // WebResourceError's getErrorCode and getDescription need API 23, so older platforms
            // only get a log line and no dialog.
            if (Build.VERSION.SDK_INT >= 23) {
                showError(e.getErrorCode(), e.getDescription().toString(), r.getUrl().toString());
            } else {
                Log.w(who, "Unable to process error, unexpected platform version " + Build.VERSION.SDK_INT);
            }
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    void initLayout(Bundle savedInstanceState, Object config)
    {
        // config is the BrowserBridge passed to ActivityBase.start in BrowserBridge.open; any
        // other type throws ClassCastException here.
        controller = (BrowserBridge)config;

        ViewUtils.setHardwareAccelerated(this, false);

        backButton = new ImageView(this);
        // Only back and forward get generated ids, because other views are placed relative to
        // them: forward sits right of back, refresh right of forward, and the progress bar below
        // back.
        backButton.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp.setMargins(10, 0, 10, 0);
        backButton.setLayoutParams(lp);
        backButton.setImageDrawable(loadIcon("com/ralnoro/ia/android/sdk/res/icons/ic_menu_back.png"));
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { goBack(); }
        });

        forwardButton = new ImageView(this);
        forwardButton.setId(View.generateViewId());
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.RIGHT_OF, backButton.getId());
        lp.setMargins(10, 0, 10, 0);
        forwardButton.setLayoutParams(lp);
        forwardButton.setImageDrawable(loadIcon("com/ralnoro/ia/android/sdk/res/icons/ic_menu_forward.png"));
        forwardButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { goForward(); }
        });

        refreshButton = new ImageView(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.RIGHT_OF, forwardButton.getId());
        lp.setMargins(10, 0, 10, 0);
        refreshButton.setLayoutParams(lp);
        refreshButton.setImageDrawable(loadIcon("com/ralnoro/ia/android/sdk/res/icons/ic_menu_refresh.png"));
        refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { reloadPage(); }
        });

        closeButton = new ImageView(this);
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton.setLayoutParams(lp);
        closeButton.setImageDrawable(loadIcon("com/ralnoro/ia/android/sdk/res/icons/btn_close_normal.png"));
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { finish(); }
        });

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The bar spans the toolbar's width and is 8 pixels high; the -4 top margin pulls it up so
        // it overlaps the bottom of the button row.
        lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
        lp.addRule(RelativeLayout.BELOW, backButton.getId());
        lp.setMargins(0, -4, 0, 0);
        progressBar.setLayoutParams(lp);

        RelativeLayout ll = new RelativeLayout(this);
        ll.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ll.addView(backButton);
        ll.addView(forwardButton);
        ll.addView(refreshButton);
        ll.addView(closeButton);
        ll.addView(progressBar);

        webView = new WebView(this);
        // JavaScript and script-opened windows are allowed, and wide viewport plus built-in zoom
        // let desktop-width pages be scaled.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        ViewUtils.configureWebView(webView);
        // Height 0 with weight 1 gives the WebView all the vertical space left under the toolbar
        // in the vertical LinearLayout.
        webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            // Receives the page load percentage, 0 to 100; onPageStarted resets the bar to 0
            // before each page.
            public void onProgressChanged(WebView view, int pg) {
                progressBar.setProgress(pg);
            }
        });

        updateNavButtons();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(ll);
        layout.addView(webView);
        setContentView(layout, layout.getLayoutParams());

        controller.setActivity(this);
    }

    public void onBackPressed()
    {
        goBack();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The items are kept in fields, so onMenuItemSelected can match them by identity, since
        // they get no ids. They reuse the toolbar's classpath icons.
        back = menu.add("Back");
        back.setIcon(loadIcon("com/ralnoro/ia/android/sdk/res/icons/ic_menu_back.png"));
        forward = menu.add("Forward");
        forward.setIcon(loadIcon("com/ralnoro/ia/android/sdk/res/icons/ic_menu_forward.png"));
        refresh = menu.add("Refresh");
        refresh.setIcon(loadIcon("com/ralnoro/ia/android/sdk/res/icons/ic_menu_refresh.png"));
        close = menu.add("Close");
        close.setIcon(loadIcon("com/ralnoro/ia/android/sdk/res/icons/btn_close_normal.png"));

        // Called again now that forward exists, so the menu item's enabled state matches the
        // WebView.
        updateNavButtons();

        return (super.onCreateOptionsMenu(menu));
    }

    @Override
    protected void onDestroy()
    {
        // Detaching the WebViewClient stops page callbacks from touching this destroyed activity's
        // views.
        if (controller != null) {
            webView.stopLoading();
            webView.setWebViewClient(null);
            // recreating is inherited from ActivityBase; while it is set, the bridge keeps its
            // callback and the close callback does not fire.
            if (!recreating) {
                controller.release();
            }
        }

        super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item)
    {
        if (item == back) {
            goBack();
            return true;
        }
        else if (item == forward) {
            goForward();
            return true;
        }
        else if (item == refresh) {
            reloadPage();
            return true;
        }
        else if (item == close) {
            finish();
            return true;
        }
        else {
            return (super.onMenuItemSelected(featureId, item));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The home (up) item closes the browser, and the event still goes on to super.
        if (id == android.R.id.home) {
            finish();
        }

        return (super.onOptionsItemSelected(item));
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        if (loadPending) {
            loadPending = false;
            webView.loadUrl(controller.getUrl());
        }
    }
}
