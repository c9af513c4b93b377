/*
 * View binding for the fund sell receipt screen, whose root is a ScrollView. inflate creates the
 * layout and optionally attaches it to parent. bind then checks for three required children in
 * order (the receipt text, the pending orders button and the sell more button) and throws, naming
 * the first one that is missing. rootView and scrollView are the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class FundSellReceiptBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ICABankButton pendingOrdersButton;

  @NonNull
  public final ICABankButton sellMoreButton;

  private FundSellReceiptBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull ICABankTextView fundsBuyFundReceiptText,
      @NonNull ICABankButton pendingOrdersButton, @NonNull ICABankButton sellMoreButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.pendingOrdersButton = pendingOrdersButton;
    this.sellMoreButton = sellMoreButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FundSellReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attaching with false returns the inflated ScrollView itself. addView then attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fund_sell_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FundSellReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs, so on any break id names the view that was not found.
    // For example, it names pending_fund_orders if the receipt text exists but that button does
    // not.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ScrollView.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.funds_buy_fund_receipt_text;
      // This view must exist for bind to succeed, just like the two buttons.
      ICABankTextView fundsBuyFundReceiptText = ViewBindings.findChildViewById(rootView, R.id.funds_buy_fund_receipt_text);
      if (fundsBuyFundReceiptText == null) {
        break missingId;
      }

      id = R.id.pending_fund_orders;
      ICABankButton pendingOrdersButton = ViewBindings.findChildViewById(rootView, R.id.pending_fund_orders);
      if (pendingOrdersButton == null) {
        break missingId;
      }

      id = R.id.sell_more_funds;
      ICABankButton sellMoreButton = ViewBindings.findChildViewById(rootView, R.id.sell_more_funds);
      if (sellMoreButton == null) {
        break missingId;
      }

      return new FundSellReceiptBinding((ScrollView) rootView, scrollView, fundsBuyFundReceiptText,
          pendingOrdersButton, sellMoreButton);
    }
    // Builds the message from the resource name of the missing id and throws NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
