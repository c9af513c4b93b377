/*
 * Abstract data-binding type for the section_item_flat_view layout that exposes its title and
 * description text views. Inflation goes through ViewDataBinding.inflateInternal, with the default
 * binding component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionItemFlatViewBinding extends ViewDataBinding {
  public final ICABankTextView titleText;

  public final ICABankTextView descriptionText;

  /**
   * iconView and divider are accepted but not stored, so only the two text views are reachable as
   * fields.
   */
  protected SectionItemFlatViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, View divider, ICABankTextView titleText,
      ICABankTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  public static SectionItemFlatViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionItemFlatViewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // The tree is added to root only when attachToRoot is true.
    return (SectionItemFlatViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_item_flat_view, root, attachToRoot, bindingComponent);
  }
}
