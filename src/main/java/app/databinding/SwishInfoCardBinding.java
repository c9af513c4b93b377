/*
 * Holds an action button, an icon and three text views of an info card layout, ready for a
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
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SwishInfoCardBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton actionButton;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView subtitleText;

  @NonNull
  public final ICABankTextView detailText;

  /**
   * Stores the five views in parameter order. _localFieldCount is the number of observable fields
   * the subclass tracks.
   */
  protected SwishInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankButton actionButton, ImageView iconImageView, ICABankTextView titleText,
      ICABankTextView subtitleText, ICABankTextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconImageView = iconImageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }

  @NonNull
  public static SwishInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwishInfoCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root, and the binding for that new
    // view is what comes back.
    return ViewDataBinding.<SwishInfoCardBinding>inflateInternal(inflater, R.layout.swish_info_card_view, root, attachToRoot, component);
  }
}
