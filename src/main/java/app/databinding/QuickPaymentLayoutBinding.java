/*
 * Exposes six views of the quick payment layout: a close button, options, content and footer
 * containers, a submit button and a message text. They are created by inflating that layout
 * through the data binding library. The three-argument inflate supplies the default binding
 * component and forwards to the overload that inflates and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public abstract class QuickPaymentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ICABankButton submitButton;

  @NonNull
  public final TextView messageText;

  /**
   * Arguments are positional. Three LinearLayouts and several ImageViews and TextViews share
   * types, so a reordered call still compiles but wires the wrong views.
   */
  protected QuickPaymentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageButton closeButton, LinearLayout headerLayout,
      ImageView leftIcon, ImageView rightIcon, LinearLayout optionsLayout,
      LinearLayout contentLayout, LinearLayout footerLayout, TextView titleText,
      ICABankButton submitButton, TextView messageText) {
    // Forwarding _localFieldCount lets the base class size its observable-field tracking before
    // the fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.optionsLayout = optionsLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.submitButton = submitButton;
    this.messageText = messageText;
  }

  @NonNull
  public static QuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuickPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the binding registered for this layout resource. With attachToParent
    // true, the root is also added to parent.
    return (QuickPaymentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rosa_bandet_quick_payment_layout, parent, attachToParent, component);
  }
}
