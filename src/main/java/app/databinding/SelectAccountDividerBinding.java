/*
 * Abstract data-binding type for the select account divider layout. It declares no view fields, so
 * callers reach the inflated view only through the root kept by ViewDataBinding. inflate uses the
 * default component and forwards to the overload that inflates select_account_divider_view.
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

public abstract class SelectAccountDividerBinding extends ViewDataBinding {
  protected SelectAccountDividerBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the root and the local field count are stored; there are no child views to assign.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SelectAccountDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectAccountDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectAccountDividerBinding>inflateInternal(inflater, R.layout.select_account_divider_view, root, attachToRoot, component);
  }
}
