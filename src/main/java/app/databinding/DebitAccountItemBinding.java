/*
 * Holds the one selectable label view of the debit account item layout, ready for a data-binding
 * subclass to fill. Inflation goes through inflateInternal with a binding component, which builds
 * the concrete binding for that layout and returns it as this type.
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
import se.velvivio.ui.view.ICASelectableLabelTextView;

public abstract class DebitAccountItemBinding extends ViewDataBinding {
  @NonNull
  public final ICASelectableLabelTextView debitAccountLabel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The label reference
   * is stored exactly as passed.
   */
  protected DebitAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICASelectableLabelTextView debitAccountLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.debitAccountLabel = debitAccountLabel;
  }

  @NonNull
  public static DebitAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DebitAccountItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root, and the binding for that new
    // view is still what gets returned.
    return ViewDataBinding.<DebitAccountItemBinding>inflateInternal(inflater, R.layout.debit_account_item, root, attachToRoot, component);
  }
}
