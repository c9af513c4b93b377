/*
 * Abstract data-binding type for the divider_footer_flat_view layout that exposes no views. Its
 * inflate overloads only create the tree through ViewDataBinding.inflateInternal, either with the
 * default binding component or with one that is passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class DividerFooterFlatViewBinding extends ViewDataBinding {
  /**
   * The footer view is accepted but not stored, so callers reach the layout only through the
   * binding's root.
   */
  protected DividerFooterFlatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View footer) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DividerFooterFlatViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DividerFooterFlatViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (DividerFooterFlatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.divider_footer_flat_view, root, attachToRoot, bindingComponent);
  }
}
