/*
 * Binds a FrameLayout that stacks a progress bar and a WebView, both required. inflate builds the
 * tree from the layout and passes it to bind. bind finds the progress bar first and then the web
 * view, throwing a NullPointerException with the resource name of the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class WebViewBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final WebView webView;

    private WebViewBinding(@NonNull FrameLayout root, @NonNull ProgressBar progressBar,
        @NonNull WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        int id;
        // id holds the last id tried, so a break leaves the name of the missing view. For example,
        // a layout without the progress bar reports progress_bar even if the web view is also
        // gone.
        missingId: {
            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, R.id.progress_bar);
            if (progressBar == null) break missingId;

            id = R.id.webView;
            WebView webView = (WebView)ViewBindings.findChildViewById(rootView, R.id.webView);
            if (webView == null) break missingId;

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new WebViewBinding((FrameLayout) rootView, progressBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the layout root as the return value; addView follows only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WebViewBinding.bind(root);
    }
}
