/*
 * Declares the view holder for the two-row customer info layout, along with static factories that
 * inflate it through the data binding runtime; since the class is abstract, instances come from a
 * subclass. The three-argument inflate uses the default DataBindingComponent. The deprecated
 * four-argument form passes the given component to inflateInternal and casts the result, so the
 * layout must produce a binding of this type.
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

public abstract class CustomerInfoTwoRowsFlatViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView subtitleText;

  @NonNull
  public final ICABankTextView valueText;

  protected CustomerInfoTwoRowsFlatViewBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView icon, View startImagesGuideline, ICABankTextView titleText, ImageView endIcon,
      ICABankTextView valueText, ICABankTextView subtitleText) {
    // localFieldCount is passed on to the base class, which sizes its observed-field slots from
    // it.
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.icon = endIcon;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static CustomerInfoTwoRowsFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomerInfoTwoRowsFlatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CustomerInfoTwoRowsFlatViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.customer_info_two_rows_flat_view, root, attachToRoot, bindingComponent);
  }
}
