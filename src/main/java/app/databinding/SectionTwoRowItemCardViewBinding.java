/*
 * Data-binding base for the two-row section item card layout. It exposes an image and two text
 * views, the title and the subtitle. Inflation goes through ViewDataBinding.inflateInternal for
 * R.layout.section_two_row_item_card_view, and the shorter overload supplies the default binding
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionTwoRowItemCardViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView subtitleText;

  /**
   * The generated subclass passes six views. The field iconImage is assigned from the handle
   * parameter, and titleText and subtitleText come from title and subtitle.
   */
  protected SectionTwoRowItemCardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, View divider, Guideline guideLine, ImageView handle,
      ICABankTextView title, ICABankTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = handle;
    this.titleText = title;
    this.subtitleText = subtitle;
  }

  @NonNull
  public static SectionTwoRowItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionTwoRowItemCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is attached to the given parent only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.section_two_row_item_card_view, root, attachToRoot, component);
  }

}
