/*
 * Inflates or wraps the fund purchase receipt screen, whose root is a ScrollView. bind checks that
 * both buttons and the receipt text exist below the root, then builds a holder that keeps the root
 * and the two buttons. If any lookup fails, it throws an error that names the id it was looking
 * up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class FundBuyReceiptBinding {
  private final ScrollView rootView;

  public final ICABankButton buyMoreFunds;

  public final ICABankButton pendingFundOrders;

  private FundBuyReceiptBinding(ScrollView rootView, ICABankButton buyMoreFunds,
      ScrollView fragment, ICABankTextView fundsBuyFundReceiptText,
      ICABankButton pendingFundOrders) {
    this.rootView = rootView;
    this.buyMoreFunds = buyMoreFunds;
    // Only the root and the two buttons become fields. The other constructor arguments are not
    // stored.
    this.pendingFundOrders = pendingFundOrders;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FundBuyReceiptBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params. The root is added by hand afterwards, and a null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_fund_buy_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FundBuyReceiptBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buy_more_funds;
      ICABankButton buyMoreFunds = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (buyMoreFunds == null) {
        break missingId;
      }

      // The root itself is used here, with no child lookup, so it can never cause the missing-id
      // error. A root that is not a ScrollView throws ClassCastException instead.
      ScrollView fragment = (ScrollView) rootView;

      // The receipt text must still be present for bind to succeed, even though the holder does
      // not keep it.
      id = R.id.funds_buy_fund_receipt_text;
      ICABankTextView fundsBuyFundReceiptText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundsBuyFundReceiptText == null) {
        break missingId;
      }

      id = R.id.pending_fund_orders;
      ICABankButton pendingFundOrders = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (pendingFundOrders == null) {
        break missingId;
      }

      return new FundBuyReceiptBinding((ScrollView) rootView, buyMoreFunds, fragment,
          fundsBuyFundReceiptText, pendingFundOrders);
    }
    // id holds the last lookup attempted. If pending_fund_orders alone is absent, the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
