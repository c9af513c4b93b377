/*
 * Abstract data binding for swish_header_card_view exposing an icon image and title and subtitle
 * text views. inflate goes through the data binding runtime, which constructs the concrete
 * subclass with the views mapped from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SwishHeaderCardBinding extends ViewDataBinding {
  public final ImageView iconImage;

  public final ICABankTextView subtitleText;

  public final ICABankTextView titleText;

  protected SwishHeaderCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, View swishHeaderRoot, RelativeLayout temporaryBlockInfoView,
      ImageView iconImage, ICABankTextView titleText, ICABankTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields come from the last three parameters, in the order iconImage, titleText, subtitleText,
    // which differs from the order the fields are declared.
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static SwishHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SwishHeaderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SwishHeaderCardBinding>inflateInternal(inflater, R.layout.swish_header_card_view, root, attachToRoot, component);
  }
}
