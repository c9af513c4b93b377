/*
 * Data-binding base for the dialog item layout, holding its title and subtitle text views. Both
 * inflate overloads end in ViewDataBinding.inflateInternal for R.layout.dialog_item_view. The
 * shorter overload supplies DataBindingUtil's default binding component.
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

public abstract class DialogItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView title;

  @NonNull
  public final ICABankTextView subtitle;

  /**
   * Subclasses pass in the views they located. The base runs ViewDataBinding's setup through super
   * first, then stores the two views.
   */
  protected DialogItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView title, ICABankTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static DialogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaches it to root only when attachToRoot is true, and
    // returns the binding the library generated for that layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_item_view, root, attachToRoot, component);
  }

}
