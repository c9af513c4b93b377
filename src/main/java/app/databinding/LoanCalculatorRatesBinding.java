/*
 * Holds a toolbar and two text views of the loan calculator rates activity layout, ready for a
 * data-binding subclass to fill. inflate always builds the layout with no parent, through
 * inflateInternal and the chosen binding component, and returns the concrete binding as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class LoanCalculatorRatesBinding extends ViewDataBinding {
  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the three views as given. _localFieldCount is the number of observable fields the
   * subclass tracks.
   */
  protected LoanCalculatorRatesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LoanCalculatorRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component, which is null unless one was registered with
    // DataBindingUtil.setDefaultComponent.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoanCalculatorRatesBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the inflater drops the root's layout_ attributes. Whoever adds the root
    // to a container must therefore supply its size.
    return ViewDataBinding.<LoanCalculatorRatesBinding>inflateInternal(inflater, R.layout.activity_loan_calculator_rates, null, false, component);
  }
}
