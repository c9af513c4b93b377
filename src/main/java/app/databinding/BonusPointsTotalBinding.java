/*
 * Exposes a frame container and two text views, primary and secondary, from the bonus points total
 * layout, and creates them by inflating that layout with the data binding library. The short
 * inflate overload fills in the default binding component and forwards to the overload that
 * inflates and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class BonusPointsTotalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final ICABankTextView primaryText;

  @NonNull
  public final ICABankTextView secondaryText;

  protected BonusPointsTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerLayout, ICABankTextView primaryText, ICABankTextView secondaryText) {
    // Forwarding _localFieldCount lets the base class size its tracking of observable fields
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static BonusPointsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BonusPointsTotalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (BonusPointsTotalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bonus_points_total_view, parent, attachToParent, component);
  }
}
