/*
 * Binding for a card layout whose one stored child is a CarInsuranceView; callers inflate it,
 * optionally into a parent, and reach the view through carInsuranceView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.tab.insurance.CarInsuranceView;

@SuppressWarnings("unused")
public abstract class CarInsuranceCardBinding extends ViewDataBinding {
  @NonNull
  public final CarInsuranceView carInsuranceView;

  protected CarInsuranceCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CarInsuranceView carInsuranceView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carInsuranceView = carInsuranceView;
  }

  @NonNull
  public static CarInsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, so callers do not need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CarInsuranceCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates car_insurance_card through DataBindingUtil; with attachToRoot false and a non-null
    // root, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.car_insurance_card, root, attachToRoot, component);
  }
}
