/*
 * Abstract data binding type for the external link web view activity layout. It exposes the web
 * view, a progress bar and a toolbar, which a concrete binding fills in. Its factories take no
 * parent and never attach the inflated tree, leaving its placement to the caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class ExternalLinkWebViewBinding extends ViewDataBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the three views exactly as the concrete subclass passes them.
   */
  protected ExternalLinkWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, ProgressBar progressView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.progressView = progressView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ExternalLinkWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExternalLinkWebViewBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, layout_ attributes on the root have no container to
    // produce parameters from. The caller must supply parameters when adding the view.
    return ViewDataBinding.<ExternalLinkWebViewBinding>inflateInternal(inflater, R.layout.external_link_web_view_activity, null, false, component);
  }
}
