/*
 * Binding for the loan calculation view. It exposes the apply button, the title, the amount and
 * period sliders, the text views for amount, interest, fee, total and payment, and an interest
 * info container. inflate builds it from loan_calculation_view, optionally into a parent, and code
 * reads and updates the views through the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.NumberSliderWithInputField;

@SuppressWarnings("unused")
public abstract class LoanCalculationBinding extends ViewDataBinding {
  @NonNull
  public final ICABankButton buttonApplyLoan;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConstraintLayout interestInfoContainer;

  @NonNull
  public final TextView amountTextView;

  @NonNull
  public final NumberSliderWithInputField amountSlider;

  @NonNull
  public final TextView interestTextView;

  @NonNull
  public final TextView feeTextView;

  @NonNull
  public final TextView totalTextView;

  @NonNull
  public final TextView paymentTextView;

  @NonNull
  public final NumberSliderWithInputField periodSlider;

  /**
   * Takes eighteen views but stores ten, and the fields do not always share the argument names:
   * buttonApplyLoan holds the calculateButton argument and interestInfoContainer holds
   * layoutContainer. The three hint texts, the second button, constraintLayout, periodTextView,
   * paymentText and totalText are not kept.
   */
  protected LoanCalculationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ICABankButton calculateButton, TextView titleTextView,
      ConstraintLayout layoutContainer, ConstraintLayout constraintLayout,
      TextView hintAmountTextView, TextView hintPeriodTextView, TextView hintPaymentTextView,
      TextView amountTextView, NumberSliderWithInputField amountSlider,
      TextView interestTextView, TextView feeTextView, TextView totalTextView,
      ICABankButton button, TextView paymentTextView,
      NumberSliderWithInputField periodSlider, TextView periodTextView, TextView paymentText,
      TextView totalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonApplyLoan = calculateButton;
    this.titleTextView = titleTextView;
    this.interestInfoContainer = layoutContainer;
    this.amountTextView = amountTextView;
    this.amountSlider = amountSlider;
    this.interestTextView = interestTextView;
    this.feeTextView = feeTextView;
    this.totalTextView = totalTextView;
    this.paymentTextView = paymentTextView;
    this.periodSlider = periodSlider;
  }

  @NonNull
  public static LoanCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root gives layout params and receives the view only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LoanCalculationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, se.velvivio.R.layout.loan_calculation_view, root, attachToRoot, component);
  }
}
