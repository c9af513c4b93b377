/*
 * Exposes an action button, an icon and a message text from the empty card layout, and creates
 * them by inflating that layout with the data binding library. The three-argument inflate supplies
 * the default binding component and forwards to the overload that calls inflateInternal and casts
 * the result to this type.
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

public abstract class SwishEmptyCardBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton actionButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ICABankTextView messageText;

  /**
   * Views arrive in field order, and forwarding _localFieldCount lets the base class size its
   * observable-field tracking first.
   */
  protected SwishEmptyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankButton actionButton, ImageView iconView, ICABankTextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.messageText = messageText;
  }

  @NonNull
  public static SwishEmptyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SwishEmptyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (SwishEmptyCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.swish_empty_card_view, parent, attachToParent, component);
  }
}
