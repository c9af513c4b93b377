/*
 * Declares the two-row section binding's title, subtitle and icon view fields and its inflate
 * entry points. Both overloads inflate the two-row section layout through
 * ViewDataBinding.inflateInternal, which hands back the binding registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionTwoRowItemFlatBinding extends ViewDataBinding {
  public final ICABankTextView titleText;

  public final ImageView iconView;

  public final ICABankTextView subtitleText;

  /**
   * Only titleText, iconView and subtitleText are stored; leftIcon, rightIcon and guideline are
   * accepted but dropped.
   */
  protected SectionTwoRowItemFlatBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView leftIcon, View rightIcon, Guideline guideline,
      ICABankTextView titleText, ImageView iconView, ICABankTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
  }

  public static SectionTwoRowItemFlatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionTwoRowItemFlatBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast type comes from the generic argument, so the layout must resolve to this binding
    // class.
    return ViewDataBinding.<SectionTwoRowItemFlatBinding>inflateInternal(inflater, R.layout.section_two_row_item_flat_view, root, attachToRoot, component);
  }

}
