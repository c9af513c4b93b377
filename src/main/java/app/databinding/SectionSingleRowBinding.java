/*
 * Abstract data binding for section_single_row_flat_view, exposing an icon image and a title text
 * view. The static inflate methods inflate that layout through the data binding runtime, which
 * calls the constructor with the views it found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionSingleRowBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ICABankTextView titleText;

  protected SectionSingleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconBinding, ICABankTextView titleText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // The exposed icon comes from the last parameter, iconImage, so a subclass must pass that view
    // last.
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static SectionSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionSingleRowBinding>inflateInternal(inflater, R.layout.section_single_row_flat_view, root, attachToRoot, component);
  }
}
