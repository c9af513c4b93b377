/*
 * Shows the URL from its activity's intent in a WebView once BaseFragment authorization completes.
 * When the intent's "cookie" flag is set, it clears all cookies, sets the session cookie for the
 * URL's host, then loads the page. With the flag set, every link tap is intercepted and downloaded
 * through PdfHelper: PDFs open in an external viewer, and anything else opens in a new
 * WebViewActivity. Without the flag, the WebView follows links itself. The static helpers at the
 * end give the anonymous callbacks access to private members.
 */
package se.velvivio.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.flow.WebViewListener;
import app.flow.Logger;
import app.flow.WebViewClientFactory;

import app.databinding.WebViewBinding;

import java.net.URI;
import java.net.URISyntaxException;

import se.velvivio.BaseFragment;
import se.velvivio.R;

public class WebViewFragment extends BaseFragment {

    private static final String TAG = WebViewFragment.class.getSimpleName();

    private WebViewBinding binding;

    /**
     * Host of the initial URL, set only in cookie mode; isSessionHost compares against it so the
     * session id goes to that host alone.
     */
    private String sessionHost;

    private boolean isSessionHost(String url) {
        if (sessionHost == null || url == null) {
            return false;
        }
        try {
            // Compares whole host names, ignoring case, so a subdomain does not match. An
            // unparseable URL or one without a host gives false.
            return sessionHost.equalsIgnoreCase(new URI(url).getHost());
        } catch (URISyntaxException e) {
            return false;
        }
    }

    private void showWebView() {
        // Skips the views when the fragment is not visible, since download callbacks can arrive
        // later than the UI change they belong to.
        if (isVisible()) {
            binding.webView.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs as the removeAllCookies callback, so the new cookies are set only after clearing has
     * finished and cannot be wiped by it.
     */
    private void setCookiesAndLoad(String host, String url, Boolean b1) {
        CookieManager.getInstance().setCookie(host, "isMobileApp=1");

        //Authenticate.
        CookieManager.getInstance().setCookie(host, "icasess=" + getSession().getSession().getSessionId());
        binding.webView.loadUrl(url);
    }

    private void openInNewActivity(String url) {
        // Schemes other than http and https are dropped without any action.
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return;
        }

        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            Intent intentToOpen = new Intent(activity, WebViewActivity.class);
            intentToOpen.putExtra("url", url);
            intentToOpen.putExtra("title", getString(R.string.my_documents));
            // The new activity uses cookie mode only if the link stays on the session host, so it
            // repeats the same host check for its own navigation.
            intentToOpen.putExtra("cookie", isSessionHost(url));
            startActivity(intentToOpen);
        }
    }

    @Override
    protected void onAuthorize() {
        checkSession();
    }

    @Override
    public void onAuthorized() {
        super.onAuthorized();

        String url = getActivity().getIntent().getStringExtra("url");
        String title = getActivity().getIntent().getStringExtra("title");
        // All three values come from the hosting activity's intent. A missing "cookie" extra means
        // plain loading without interception.
        final boolean useCookie = getActivity().getIntent().getBooleanExtra("cookie", false);

        showTitleInActivity(title);

        WebViewClient webViewClient = WebViewClientFactory.create(new WebViewListener() {
            @Override
            public boolean shouldOverrideUrl(WebView view, String newUrl) {
                // Returning false lets the WebView load the link itself; that happens when not in
                // cookie mode or when the fragment is hidden.
                if (!useCookie | !isVisible()) {
                    return false;
                }

                try {
                    // Only links on the session host get the session id; links to other hosts are
                    // downloaded without it.
                    String sessionId = isSessionHost(newUrl) ? getSession().getSession().getSessionId() : null;
                    PdfHelper.downloadPdf(newUrl, sessionId, getActivity(), new PdfHelper.PdfCallback() {
                        @Override
                        public void onSaved() {
                            if (getBinding(WebViewFragment.this).webView != null) {
                                // The delay of 100 ms comes after the PDF was handed to the
                                // viewer; then the WebView is shown, still on the page it had.
                                getBinding(WebViewFragment.this).webView.postDelayed(() -> showWebViewFor(WebViewFragment.this), 100);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            // Only NotPdfException opens the link in a new activity; network and
                            // HTTP errors are dropped. Posting to the view moves this work off
                            // OkHttp's thread and onto the UI thread.
                            if (e instanceof PdfHelper.NotPdfException) {
                                view.post(() -> {
                                    openUrlInActivity(WebViewFragment.this, newUrl);
                                    showWebViewFor(WebViewFragment.this);
                                });
                            }
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                    showWebViewFor(WebViewFragment.this);
                    // The download could not start, so the WebView loads the URL itself.
                    return false;
                }

                // Returning true keeps the WebView on the current page while the download handles
                // the link.
                return true;
            }

            @Override
            public void onPageFinished() {
            }

            @Override
            public void onLoadFailed() {
                showWebViewFor(WebViewFragment.this);
            }
        });

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(webViewClient);

        if (useCookie) {
            URI uri;
            try {
                uri = new URI(url);
                final String host = uri.getHost();
                sessionHost = host;
                // removeAllCookies finishes asynchronously, so loading waits for its callback.
                CookieManager.getInstance().removeAllCookies(b -> setCookiesAndLoad(host, url, b));
            } catch (URISyntaxException e) {
                // With a malformed URL nothing is loaded.
                Logger.warning(TAG, "onAuthorized", e);
            }
        } else {
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created here, and onAuthorized and the callbacks use it, so the view must
        // exist before authorization completes.
        binding = WebViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    static WebViewBinding getBinding(WebViewFragment fragment) {
        return fragment.binding;
    }

    static void showWebViewFor(WebViewFragment fragment) {
        fragment.showWebView();
    }

    static void openUrlInActivity(WebViewFragment fragment, String newUrl) {
        fragment.openInNewActivity(newUrl);
    }
}
