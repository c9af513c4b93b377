/*
 * Gives typed access to the header, body, footer and action text views of the section footer card
 * layout, and inflates that layout through the data binding runtime. The three-argument inflate
 * supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionFooterCardBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView actionText;

  @NonNull
  public final ICABankTextView bodyText;

  @NonNull
  public final ICABankTextView footerText;

  @NonNull
  public final ICABankTextView headerText;

  /**
   * Passes the root and the observed field count to ViewDataBinding, then stores the four text
   * views that the concrete subclass resolved.
   */
  protected SectionFooterCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView actionText, ICABankTextView bodyText, ICABankTextView footerText,
      ICABankTextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @NonNull
  public static SectionFooterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionFooterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.section_footer_card_view, attaching it to root only when attachToRoot is
    // true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.section_footer_card_view, root, attachToRoot, component);
  }
}
