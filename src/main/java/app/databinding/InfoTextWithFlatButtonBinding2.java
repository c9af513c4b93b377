/*
 * Abstract data-binding type for the info text with flat button layout. It exposes a title text,
 * an icon and a subtitle text through public final fields set by the protected constructor. The
 * three-argument inflate fills in the default binding component and forwards to the deprecated
 * overload, which inflates the layout through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class InfoTextWithFlatButtonBinding2 extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView icon;

  public final TextView subtitleText;

  protected InfoTextWithFlatButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView icon, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static InfoTextWithFlatButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is the same for every call unless the
    // app changes it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoTextWithFlatButtonBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null. In that case attachToRoot has nothing to attach to, and the caller adds
    // the returned root view itself.
    return ViewDataBinding.<InfoTextWithFlatButtonBinding2>inflateInternal(inflater, R.layout.info_text_with_flat_button_view, root, attachToRoot, component);
  }
}
