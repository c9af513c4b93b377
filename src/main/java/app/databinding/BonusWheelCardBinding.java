/*
 * Abstract data binding type for the bonus wheel card layout. It holds the layout's reward and
 * status text views as public fields, which are filled in by whichever concrete binding the
 * library creates for that layout. The static inflate methods delegate to inflateInternal, and the
 * plain form supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class BonusWheelCardBinding extends ViewDataBinding {
  @NonNull
  public final ICABankTextView rewardTextView;

  @NonNull
  public final ICABankTextView statusTextView;

  /**
   * The field count goes straight to the superclass. The two views come from the concrete subclass
   * after it has mapped the layout.
   */
  protected BonusWheelCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankTextView rewardTextView, ICABankTextView statusTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardTextView = rewardTextView;
    this.statusTextView = statusTextView;
  }

  @NonNull
  public static BonusWheelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BonusWheelCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller gets whatever binding the library maps to bonus_wheel_card, typed as this class.
    return ViewDataBinding.<BonusWheelCardBinding>inflateInternal(inflater, R.layout.bonus_wheel_card, root, attachToRoot, component);
  }
}
