/*
 * Binds an existing LinearLayout that holds three buttons, to buy funds, sell funds and show the
 * fund list. It has no inflate method, so the caller must already have the view tree and pass its
 * root to bind. bind finds the buttons in a fixed order and throws on the first one that is
 * missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import androidx.viewbinding.ViewBindings;

public final class FundsButtonsBinding {
  private final LinearLayout rootView;

  public final ICABankButton buyFundsButton;

  public final ICABankButton sellFundsButton;

  public final ICABankButton showFundListButton;

  private FundsButtonsBinding(LinearLayout rootView, ICABankButton buyFundsButton,
      ICABankButton sellFundsButton, ICABankButton showFundListButton) {
    this.rootView = rootView;
    this.buyFundsButton = buyFundsButton;
    this.sellFundsButton = sellFundsButton;
    this.showFundListButton = showFundListButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout, since it is cast to one when the binding is built.
   */
  public static FundsButtonsBinding bind(View rootView) {
    int id;
    // id is updated before each of the three lookups. For example, if only sell_funds_button is
    // absent, id holds R.id.sell_funds_button at the break and the exception names it.
    missingId: {
      id = R.id.buy_funds_button;
      ICABankButton buyFundsButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (buyFundsButton == null) {
        break missingId;
      }

      id = R.id.sell_funds_button;
      ICABankButton sellFundsButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (sellFundsButton == null) {
        break missingId;
      }

      // showFundListButton is looked up by R.id.show_fund_list_from_depot_list.
      id = R.id.show_fund_list_from_depot_list;
      ICABankButton showFundListButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (showFundListButton == null) {
        break missingId;
      }

      return new FundsButtonsBinding((LinearLayout) rootView, buyFundsButton, sellFundsButton,
          showFundListButton);
    }
    // Reached only by a break, so it runs only when a lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
