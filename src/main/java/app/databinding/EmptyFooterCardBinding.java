/*
 * Abstract data binding for empty_footer_card_view, a layout with no named child views. The
 * inflate methods go through the data binding runtime, which creates the concrete subclass for
 * that layout.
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

public abstract class EmptyFooterCardBinding extends ViewDataBinding {
  protected EmptyFooterCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static EmptyFooterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyFooterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout params even if attachToRoot is false; the binding
    // is returned either way.
    return ViewDataBinding.<EmptyFooterCardBinding>inflateInternal(inflater, R.layout.empty_footer_card_view, root, attachToRoot, component);
  }
}
