/*
 * Abstract data binding for the account_drop_flat_view layout that exposes its single text view.
 * The static inflate methods inflate that layout through the data binding runtime, which builds
 * and returns the concrete subclass with the field filled in.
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

public abstract class AccountDropFlatBinding extends ViewDataBinding {
  public final ICABankTextView accountDropText;

  protected AccountDropFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView accountDropText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountDropText = accountDropText;
  }

  @NonNull
  public static AccountDropFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccountDropFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it supplies layout params for the inflated view even if attachToRoot
    // is false.
    return ViewDataBinding.<AccountDropFlatBinding>inflateInternal(inflater, R.layout.account_drop_flat_view, root, attachToRoot, component);
  }
}
