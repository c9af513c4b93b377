/*
 * Exposes a switch, its constraint-layout container, and a title and a description text view from
 * the flat consent switch layout, creating them by inflation through the data binding library.
 * Callers use the three-argument inflate, which adds the default binding component and forwards to
 * the overload that calls inflateInternal and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public abstract class ConsentSwitchFlatBinding extends ViewDataBinding {
  @NonNull
  public final ICABankSwitch toggleSwitch;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ICABankTextView titleText;

  @NonNull
  public final ICABankTextView descriptionText;

  /**
   * The four views arrive in the same order as the fields. Swapping two arguments of the same
   * type, such as the two text views, would still compile but bind the wrong view.
   */
  protected ConsentSwitchFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankSwitch toggleSwitch, ConstraintLayout rootLayout, ICABankTextView titleText,
      ICABankTextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toggleSwitch = toggleSwitch;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static ConsentSwitchFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsentSwitchFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ConsentSwitchFlatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.consent_switch_flat_view, parent, attachToParent, component);
  }
}
