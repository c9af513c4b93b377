/*
 * Abstract data binding that inflates R.layout.electronic_invoice_empty_view and exposes its
 * LinearLayout as emptyView. The static methods create the tree through
 * ViewDataBinding.inflateInternal, which returns the concrete binding for that layout. A subclass
 * fills the field through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class MelmeVikEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  protected MelmeVikEmptyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout emptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
  }

  @NonNull
  public static MelmeVikEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null until one is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MelmeVikEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is forwarded unchanged, so true adds the tree to root.
    return ViewDataBinding.<MelmeVikEmptyViewBinding>inflateInternal(inflater, R.layout.electronic_invoice_empty_view, root, attachToRoot, component);
  }
}
