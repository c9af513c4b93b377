/*
 * Abstract data binding type for the loan calculation card layout. It exposes that layout's
 * LoanCalculationView as a public field that a concrete binding fills in. The inflate overload
 * supplies the default binding component, and both factory routes end in inflateInternal for that
 * layout.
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
import se.velvivio.ui.tab.loan.calculator.LoanCalculationView;

public abstract class LoanCalculationCardBinding extends ViewDataBinding {
  @NonNull
  public final LoanCalculationView loanCalculationView;

  /**
   * Passes the field count to the superclass and keeps the calculation view given by the concrete
   * subclass.
   */
  protected LoanCalculationCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoanCalculationView loanCalculationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loanCalculationView = loanCalculationView;
  }

  @NonNull
  public static LoanCalculationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component registered with DataBindingUtil.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoanCalculationCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only contributes layout parameters and the caller must add
    // the view itself.
    return ViewDataBinding.<LoanCalculationCardBinding>inflateInternal(inflater, R.layout.loan_calculation_card, root, attachToRoot, component);
  }
}
