/*
 * Holds typed references to a toolbar and its title, subtitle, primary button and secondary
 * button. The class has no inflate method, so instances come only from a concrete subclass that
 * resolves these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton primaryButton;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ICABankButton secondaryButton;

  @NonNull
  public final ICABankTextView subtitleText;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then stores the five views
   * that this class exposes.
   */
  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankButton primaryButton, ICABankTextView titleText, ICABankButton secondaryButton,
      View titleToolbar, ImageView imageView, ICABankTextView subtitleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }
}
