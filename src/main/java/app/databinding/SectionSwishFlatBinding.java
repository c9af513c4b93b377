/*
 * Holds an image, an editable text and two text views of a flat section layout, ready for a
 * data-binding subclass to fill. inflate forwards to inflateWithComponent with the default
 * component, and inflateInternal inflates the layout and returns the concrete binding as this
 * type.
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
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionSwishFlatBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ICABankEditText editText;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView detailText;

  /**
   * Views are stored in parameter order. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected SectionSwishFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ICABankEditText editText, ICABankTextView titleText,
      ICABankTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.editText = editText;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  @NonNull
  public static SectionSwishFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SectionSwishFlatBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The root parameter supplies layout params and, when attachToRoot is true, receives the
    // inflated view. The returned binding belongs to that new view.
    return ViewDataBinding.<SectionSwishFlatBinding>inflateInternal(inflater, R.layout.section_swish_flat_view, root, attachToRoot, component);
  }
}
