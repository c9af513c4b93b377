/*
 * Binds the views of the fragment_fund_sell layout, whose root is a scroll view, and exposes
 * twelve of its child views as public fields. inflate builds the tree unattached and passes it to
 * bind. bind looks up seventeen child ids in a fixed order and throws on the first one that is
 * absent, naming that id. Only when every lookup succeeds does bind call the private constructor,
 * which keeps the root and the exposed views. The instance then only holds these references and
 * never reassigns them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

public final class FundSellBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankTextView estimatedAmountText;

  @NonNull
  public final ICABankTextView fromAccountAmountText;

  @NonNull
  public final ICABankTextView fromAccountNameText;

  @NonNull
  public final RelativeLayout fromAccountSpinner;

  @NonNull
  public final ICABankTextView fundMarketValueText;

  @NonNull
  public final ICABankTextView fundNameTextView;

  @NonNull
  public final ICABankTextView fundSellFeeTextView;

  @NonNull
  public final RelativeLayout fundSpinner;

  @NonNull
  public final ICABankEditText percentEdit;

  @NonNull
  public final ICABankButton sellFundsButton;

  @NonNull
  public final ICABankTextView toAccountNameText;

  @NonNull
  public final ICABankTextView toAccountNumberText;

  /**
   * Parameters follow bind's lookup order, the root first and then the ids alphabetically. Because
   * the constructor is private, only a fully successful bind can create an instance, so every
   * field is non-null.
   */
  private FundSellBinding(@NonNull ScrollView rootView, @NonNull ICABankTextView estimatedAmountText,
      @NonNull ICABankTextView fromAccountAmountText, @NonNull ICABankTextView fromAccountNameText,
      @NonNull RelativeLayout fromAccountSpinner, @NonNull ICABankTextView fromAccountText,
      @NonNull ICABankTextView fundMarketValueText, @NonNull ICABankTextView fundNameText,
      @NonNull ICABankTextView fundNameTextView, @NonNull ICABankTextView fundSellFeeText,
      @NonNull ICABankTextView fundSellFeeTextView, @NonNull RelativeLayout fundSpinner,
      @NonNull ICABankTextView fundsEstimatedAmountText, @NonNull ICABankEditText percentEdit,
      @NonNull ICABankButton sellFundsButton, @NonNull ICABankTextView toAccountNameText,
      @NonNull ICABankTextView toAccountNumberText, @NonNull ICABankTextView toAccountText) {
    this.rootView = rootView;
    this.estimatedAmountText = estimatedAmountText;
    this.fromAccountAmountText = fromAccountAmountText;
    this.fromAccountNameText = fromAccountNameText;
    this.fromAccountSpinner = fromAccountSpinner;
    this.fundMarketValueText = fundMarketValueText;
    this.fundNameTextView = fundNameTextView;
    this.fundSellFeeTextView = fundSellFeeTextView;
    this.fundSpinner = fundSpinner;
    this.percentEdit = percentEdit;
    this.sellFundsButton = sellFundsButton;
    this.toAccountNameText = toAccountNameText;
    this.toAccountNumberText = toAccountNumberText;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundSellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. Attaching is done in the next step.
    View root = inflater.inflate(R.layout.fragment_fund_sell, parent, false);
    if (attachToParent) {
      // Callers who pass attachToParent true must also pass a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view inflated anywhere, as long as it is a ScrollView and all seventeen ids below
   * can be found under it.
   */
  @NonNull
  public static FundSellBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The return at the end of this block is its only normal exit, so reaching the code after the
    // block always means a lookup failed.
    missingId: {
      id = R.id.estimated_amount;
      // If a view exists under this id but has another class, the cast throws ClassCastException
      // here instead of the missing-view error.
      ICABankTextView estimatedAmountText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (estimatedAmountText == null) {
        break missingId;
      }

      id = R.id.from_account_amount_text_view;
      ICABankTextView fromAccountAmountText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountAmountText == null) {
        break missingId;
      }

      id = R.id.from_account_name_text_view;
      ICABankTextView fromAccountNameText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountNameText == null) {
        break missingId;
      }

      id = R.id.from_account_spinner;
      // A layout lookup behaves the same way: any view with this id passes the null check but must
      // be castable to RelativeLayout.
      RelativeLayout fromAccountSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountSpinner == null) {
        break missingId;
      }

      id = R.id.from_account_text;
      ICABankTextView fromAccountText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fromAccountText == null) {
        break missingId;
      }

      id = R.id.fund_market_value;
      ICABankTextView fundMarketValueText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundMarketValueText == null) {
        break missingId;
      }

      id = R.id.fund_name_text;
      ICABankTextView fundNameText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundNameText == null) {
        break missingId;
      }

      id = R.id.fund_name_text_view;
      ICABankTextView fundNameTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundNameTextView == null) {
        break missingId;
      }

      id = R.id.fund_sell_fee_text;
      ICABankTextView fundSellFeeText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundSellFeeText == null) {
        break missingId;
      }

      id = R.id.fund_sell_fee_text_view;
      ICABankTextView fundSellFeeTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundSellFeeTextView == null) {
        break missingId;
      }

      id = R.id.fund_spinner;
      RelativeLayout fundSpinner = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (fundSpinner == null) {
        break missingId;
      }

      id = R.id.funds_estimated_amount_text;
      ICABankTextView fundsEstimatedAmountText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundsEstimatedAmountText == null) {
        break missingId;
      }

      id = R.id.percent;
      // The percent id must hold the editable text type. An ordinary text view there passes the
      // lookup and then fails this cast.
      ICABankEditText percentEdit = (ICABankEditText) ViewBindings.findChildViewById(rootView, id);
      if (percentEdit == null) {
        break missingId;
      }

      id = R.id.sell_funds_button;
      ICABankButton sellFundsButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (sellFundsButton == null) {
        break missingId;
      }

      id = R.id.to_account_name_text_view;
      ICABankTextView toAccountNameText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountNameText == null) {
        break missingId;
      }

      id = R.id.to_account_number_text_view;
      ICABankTextView toAccountNumberText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountNumberText == null) {
        break missingId;
      }

      // Last lookup. When several ids are absent, the order above decides which one the error
      // names: with both percent and to_account_text missing, it names percent.
      id = R.id.to_account_text;
      ICABankTextView toAccountText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (toAccountText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ScrollView but has
      // every id fails with ClassCastException at this point.
      return new FundSellBinding((ScrollView) rootView, estimatedAmountText,
          fromAccountAmountText, fromAccountNameText, fromAccountSpinner, fromAccountText,
          fundMarketValueText, fundNameText, fundNameTextView, fundSellFeeText, fundSellFeeTextView,
          fundSpinner, fundsEstimatedAmountText, percentEdit, sellFundsButton, toAccountNameText,
          toAccountNumberText, toAccountText);
    }
    // getResourceName returns the full name of the id that failed. If percent is the first missing
    // id, the message ends with id/percent.
    String missingId = rootView.getResources().getResourceName(id);
    // A failed lookup never yields a partly built binding. The error is a NullPointerException
    // whose message carries the id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
