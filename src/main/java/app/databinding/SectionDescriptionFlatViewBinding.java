/*
 * Abstract data-binding type for the section_description_flat_view layout, exposing one
 * description text view. Its inflate overloads create the tree through
 * ViewDataBinding.inflateInternal, using either the default binding component or one passed by the
 * caller.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionDescriptionFlatViewBinding extends ViewDataBinding {
  public final ICABankTextView descriptionText;

  /**
   * Keeps descriptionText so callers can set the text after inflation.
   */
  protected SectionDescriptionFlatViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ICABankTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionText = descriptionText;
  }

  public static SectionDescriptionFlatViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Defaults the binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionDescriptionFlatViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    // attachToRoot controls whether the inflated tree joins root.
    return (SectionDescriptionFlatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_description_flat_view, root, attachToRoot, bindingComponent);
  }
}
