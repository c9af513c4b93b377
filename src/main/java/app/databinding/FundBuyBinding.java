/*
 * View binding for a fund purchase form inside a ScrollView. bind looks up eighteen child views by
 * id in a fixed order and, only when all are present, builds the binding, which keeps thirteen of
 * them plus the root as fields. The views with ids from_account_text, fund_buy_fee_text,
 * fund_name_text_view, funds_minimum_buy_amount_text and to_account_text are looked up only so
 * their absence raises the error; the constructor drops them. inflate creates the tree and
 * delegates to bind, so both paths share the same checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankTextView;

public final class FundBuyBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankEditText amountEditText;

  @NonNull
  public final ICABankButton buyFundsButton;

  @NonNull
  public final Button calculateFundFeeButton;

  @NonNull
  public final ICABankTextView fromAccountAmountText;

  @NonNull
  public final ICABankTextView fromAccountNameText;

  @NonNull
  public final RelativeLayout fromAccountSpinner;

  @NonNull
  public final ICABankTextView fundBuyFeeTextView;

  @NonNull
  public final ICABankTextView fundNameText;

  @NonNull
  public final ICABankTextView minimumBuyAmountText;

  @NonNull
  public final Button infoFundButton;

  @NonNull
  public final ICABankTextView toAccountNameText;

  @NonNull
  public final ICABankTextView toAccountNumberText;

  @NonNull
  public final RelativeLayout toAccountSpinner;

  /**
   * Several fields hold a view whose id differs from the field name: amountEditText comes from
   * R.id.amount, minimumBuyAmountText from R.id.minimum_buy_amount and fromAccountAmountText from
   * R.id.from_account_amount_text_view. fundNameText is the fund_name_text view, not
   * fund_name_text_view.
   */
  private FundBuyBinding(@NonNull ScrollView rootView, @NonNull ICABankEditText amountEditText,
      @NonNull ICABankButton buyFundsButton, @NonNull Button calculateFundFeeButton,
      @NonNull ICABankTextView fromAccountAmountText, @NonNull ICABankTextView fromAccountNameText,
      @NonNull RelativeLayout fromAccountSpinner, @NonNull ICABankTextView fromAccountText,
      @NonNull ICABankTextView fundBuyFeeText, @NonNull ICABankTextView fundBuyFeeTextView,
      @NonNull ICABankTextView fundNameText, @NonNull ICABankTextView fundNameTextView,
      @NonNull ICABankTextView fundsMinimumBuyAmountText, @NonNull Button infoFundButton,
      @NonNull ICABankTextView minimumBuyAmountText, @NonNull ICABankTextView toAccountNameText,
      @NonNull ICABankTextView toAccountNumberText, @NonNull RelativeLayout toAccountSpinner,
      @NonNull ICABankTextView toAccountText) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.buyFundsButton = buyFundsButton;
    this.calculateFundFeeButton = calculateFundFeeButton;
    this.fromAccountAmountText = fromAccountAmountText;
    this.fromAccountNameText = fromAccountNameText;
    this.fromAccountSpinner = fromAccountSpinner;
    // fundBuyFeeText is not stored; only the fund_buy_fee_text_view lookup becomes a field.
    this.fundBuyFeeTextView = fundBuyFeeTextView;
    this.fundNameText = fundNameText;
    this.infoFundButton = infoFundButton;
    this.minimumBuyAmountText = minimumBuyAmountText;
    this.toAccountNameText = toAccountNameText;
    this.toAccountNumberText = toAccountNumberText;
    this.toAccountSpinner = toAccountSpinner;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundBuyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params; the view is
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fund_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first view that was not
    // found. For example, if fund_buy_fee_text is absent, the lookups stop there, the later ids
    // are never checked, and the exception names that resource even if other views are missing
    // too.
    missingId: {
      id = R.id.amount;
      // findChildViewById searches the root's children, not the root itself, and a root that is
      // not a ViewGroup yields null. The result is cast to the declared type, so a view of another
      // class under this id throws ClassCastException.
      ICABankEditText amountEditText = ViewBindings.findChildViewById(rootView, id);
      if (amountEditText == null) {
        break missingId;
      }

      id = R.id.buy_funds_button;
      ICABankButton buyFundsButton = ViewBindings.findChildViewById(rootView, id);
      if (buyFundsButton == null) {
        break missingId;
      }

      id = R.id.calculate_fund_fee_button;
      Button calculateFundFeeButton = ViewBindings.findChildViewById(rootView, id);
      if (calculateFundFeeButton == null) {
        break missingId;
      }

      id = R.id.from_account_amount_text_view;
      ICABankTextView fromAccountAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountAmountText == null) {
        break missingId;
      }

      id = R.id.from_account_name_text_view;
      ICABankTextView fromAccountNameText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountNameText == null) {
        break missingId;
      }

      id = R.id.from_account_spinner;
      RelativeLayout fromAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSpinner == null) {
        break missingId;
      }

      // Required but not kept: the found view is passed to the constructor and dropped there.
      id = R.id.from_account_text;
      ICABankTextView fromAccountText = ViewBindings.findChildViewById(rootView, id);
      if (fromAccountText == null) {
        break missingId;
      }

      id = R.id.fund_buy_fee_text;
      ICABankTextView fundBuyFeeText = ViewBindings.findChildViewById(rootView, id);
      if (fundBuyFeeText == null) {
        break missingId;
      }

      id = R.id.fund_buy_fee_text_view;
      ICABankTextView fundBuyFeeTextView = ViewBindings.findChildViewById(rootView, id);
      if (fundBuyFeeTextView == null) {
        break missingId;
      }

      id = R.id.fund_name_text;
      ICABankTextView fundNameText = ViewBindings.findChildViewById(rootView, id);
      if (fundNameText == null) {
        break missingId;
      }

      id = R.id.fund_name_text_view;
      ICABankTextView fundNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fundNameTextView == null) {
        break missingId;
      }

      // funds_minimum_buy_amount_text is only checked for presence; the minimumBuyAmountText field
      // is the separate minimum_buy_amount view.
      id = R.id.funds_minimum_buy_amount_text;
      ICABankTextView fundsMinimumBuyAmountText = ViewBindings.findChildViewById(rootView, id);
      if (fundsMinimumBuyAmountText == null) {
        break missingId;
      }

      id = R.id.info_fund_button;
      Button infoFundButton = ViewBindings.findChildViewById(rootView, id);
      if (infoFundButton == null) {
        break missingId;
      }

      id = R.id.minimum_buy_amount;
      ICABankTextView minimumBuyAmountText = ViewBindings.findChildViewById(rootView, id);
      if (minimumBuyAmountText == null) {
        break missingId;
      }

      id = R.id.to_account_name_text_view;
      ICABankTextView toAccountNameText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountNameText == null) {
        break missingId;
      }

      id = R.id.to_account_number_text_view;
      ICABankTextView toAccountNumberText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountNumberText == null) {
        break missingId;
      }

      id = R.id.to_account_spinner;
      RelativeLayout toAccountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (toAccountSpinner == null) {
        break missingId;
      }

      id = R.id.to_account_text;
      ICABankTextView toAccountText = ViewBindings.findChildViewById(rootView, id);
      if (toAccountText == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if bind is given a root of another type.
      return new FundBuyBinding((ScrollView) rootView, amountEditText, buyFundsButton,
          calculateFundFeeButton, fromAccountAmountText, fromAccountNameText, fromAccountSpinner,
          fromAccountText, fundBuyFeeText, fundBuyFeeTextView, fundNameText, fundNameTextView,
          fundsMinimumBuyAmountText, infoFundButton, minimumBuyAmountText, toAccountNameText,
          toAccountNumberText, toAccountSpinner, toAccountText);
    }
    // getResourceName returns the full package:type/entry name of the missing id, which the
    // exception message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
