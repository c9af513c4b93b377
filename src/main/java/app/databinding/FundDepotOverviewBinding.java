/*
 * Wraps the fund-depot overview layout, whose root is a ScrollView, and exposes its buttons, value
 * and name texts, fund list and the monthly-savings and pending-order rows as typed fields.
 * inflate builds the layout detached, adds it to the parent if asked and hands the root to bind.
 * bind requires 20 child views, looks them up one by one in a fixed order and constructs the
 * holder only after the last one is found. The first missing view ends the search and raises a
 * NullPointerException carrying that view's resource name, so a layout edit that drops or renames
 * any of these IDs fails at bind time rather than later.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.widget.ExpandableHeightListView;

public final class FundDepotOverviewBinding {
  public final ICABankButton buyFundsButton;

  public final ICABankTextView depotValue;

  public final ICABankTextView fundDepotBalance;

  public final ICABankTextView fundDepotDisposable;

  public final ICABankTextView fundDepotName;

  public final ICABankTextView fundDepotNumber;

  /**
   * An ExpandableHeightListView placed inside the ScrollView root.
   */
  public final ExpandableHeightListView fundList;

  public final ICABankTextView investedAmount;

  public final ICABankTextView monthlySavingsStatusText;

  public final RelativeLayout monthlySavingsView;

  public final ICABankTextView pendingFundOrdersIndicator;

  /**
   * Looked up with the pending-order views and shown in that same row.
   */
  public final ProgressBar pendingFundOrdersProgressBar;

  public final RelativeLayout pendingFundOrdersView;

  public final ICABankButton sellFundsButton;

  public final ICABankButton showFundList;

  public final ICABankTextView totalValue;

  /**
   * Returned by getRoot; this is the same object bind received, cast to ScrollView.
   */
  private final ScrollView rootView;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already been checked for null.
   */
  private FundDepotOverviewBinding(ScrollView rootView, ICABankButton buyFundsButton,
      ICABankTextView depotValue, ScrollView fundDepotCard, ICABankTextView fundDepotBalance,
      ICABankTextView fundDepotDisposable, ICABankTextView fundDepotName,
      ICABankTextView fundDepotNumber, ExpandableHeightListView fundList,
      ICABankTextView investedAmount, ICABankTextView monthlySavingsStatusText,
      ICABankTextView monthlySavingsText, RelativeLayout monthlySavingsView,
      ICABankTextView pendingFundOrdersIndicator, ProgressBar pendingFundOrdersProgressBar,
      ICABankTextView pendingFundOrdersText, RelativeLayout pendingFundOrdersView,
      ICABankTextView rightNavArrowMonthlySavings,
      ICABankTextView rightNavArrowPendingFundOrders, ICABankButton sellFundsButton,
      ICABankButton showFundList, ICABankTextView totalValue) {
    this.rootView = rootView;
    this.buyFundsButton = buyFundsButton;
    this.depotValue = depotValue;
    this.fundDepotBalance = fundDepotBalance;
    this.fundDepotDisposable = fundDepotDisposable;
    this.fundDepotName = fundDepotName;
    this.fundDepotNumber = fundDepotNumber;
    this.fundList = fundList;
    this.investedAmount = investedAmount;
    this.monthlySavingsStatusText = monthlySavingsStatusText;
    this.monthlySavingsView = monthlySavingsView;
    this.pendingFundOrdersIndicator = pendingFundOrdersIndicator;
    this.pendingFundOrdersProgressBar = pendingFundOrdersProgressBar;
    this.pendingFundOrdersView = pendingFundOrdersView;
    this.sellFundsButton = sellFundsButton;
    this.showFundList = showFundList;
    this.totalValue = totalValue;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before the lookup and nests the rest inside its null check. For example, if
   * the layout lacks fund_list, the first six lookups succeed, id becomes fund_list, the lookup
   * returns null, control drops out of every nested block and the exception names fund_list.
   */
  public static FundDepotOverviewBinding bind(View rootView) {
    int id;
    id = R.id.buy_funds_button;
    ICABankButton buyFundsButton = ViewBindings.findChildViewById(rootView, R.id.buy_funds_button);
    if (buyFundsButton != null) {
      id = R.id.depot_value;
      ICABankTextView depotValue = ViewBindings.findChildViewById(rootView, R.id.depot_value);
      if (depotValue != null) {
        // The root itself stands for the card, so no lookup is needed; if rootView is not a
        // ScrollView this cast throws ClassCastException after only two lookups have run.
        ScrollView fundDepotCard = (ScrollView) rootView;
        id = R.id.fund_depot_balance;
        ICABankTextView fundDepotBalance = ViewBindings.findChildViewById(rootView, R.id.fund_depot_balance);
        if (fundDepotBalance != null) {
          id = R.id.fund_depot_disposable;
          ICABankTextView fundDepotDisposable = ViewBindings.findChildViewById(rootView, R.id.fund_depot_disposable);
          if (fundDepotDisposable != null) {
            id = R.id.fund_depot_name;
            ICABankTextView fundDepotName = ViewBindings.findChildViewById(rootView, R.id.fund_depot_name);
            if (fundDepotName != null) {
              id = R.id.fund_depot_number;
              ICABankTextView fundDepotNumber = ViewBindings.findChildViewById(rootView, R.id.fund_depot_number);
              if (fundDepotNumber != null) {
                // Every later lookup sits inside this check, so a layout missing this ID never
                // reaches them.
                id = R.id.fund_list;
                ExpandableHeightListView fundList = ViewBindings.findChildViewById(rootView, R.id.fund_list);
                if (fundList != null) {
                  id = R.id.invested_amount;
                  ICABankTextView investedAmount = ViewBindings.findChildViewById(rootView, R.id.invested_amount);
                  if (investedAmount != null) {
                    id = R.id.monthly_savings_status_text;
                    ICABankTextView monthlySavingsStatusText = ViewBindings.findChildViewById(rootView, R.id.monthly_savings_status_text);
                    if (monthlySavingsStatusText != null) {
                      id = R.id.monthly_savings_text;
                      ICABankTextView monthlySavingsText = ViewBindings.findChildViewById(rootView, R.id.monthly_savings_text);
                      if (monthlySavingsText != null) {
                        id = R.id.monthly_savings_view;
                        RelativeLayout monthlySavingsView = ViewBindings.findChildViewById(rootView, R.id.monthly_savings_view);
                        if (monthlySavingsView != null) {
                          id = R.id.pending_fund_orders_indicator;
                          ICABankTextView pendingFundOrdersIndicator = ViewBindings.findChildViewById(rootView, R.id.pending_fund_orders_indicator);
                          if (pendingFundOrdersIndicator != null) {
                            id = R.id.pending_fund_orders_progress_bar;
                            ProgressBar pendingFundOrdersProgressBar = ViewBindings.findChildViewById(rootView, R.id.pending_fund_orders_progress_bar);
                            if (pendingFundOrdersProgressBar != null) {
                              id = R.id.pending_fund_orders_text;
                              ICABankTextView pendingFundOrdersText = ViewBindings.findChildViewById(rootView, R.id.pending_fund_orders_text);
                              if (pendingFundOrdersText != null) {
                                id = R.id.pending_fund_orders_view;
                                RelativeLayout pendingFundOrdersView = ViewBindings.findChildViewById(rootView, R.id.pending_fund_orders_view);
                                if (pendingFundOrdersView != null) {
                                  id = R.id.right_nav_arrow_monthly_savings;
                                  ICABankTextView rightNavArrowMonthlySavings = ViewBindings.findChildViewById(rootView, R.id.right_nav_arrow_monthly_savings);
                                  if (rightNavArrowMonthlySavings != null) {
                                    id = R.id.right_nav_arrow_pending_fund_orders;
                                    ICABankTextView rightNavArrowPendingFundOrders = ViewBindings.findChildViewById(rootView, R.id.right_nav_arrow_pending_fund_orders);
                                    if (rightNavArrowPendingFundOrders != null) {
                                      id = R.id.sell_funds_button;
                                      ICABankButton sellFundsButton = ViewBindings.findChildViewById(rootView, R.id.sell_funds_button);
                                      if (sellFundsButton != null) {
                                        id = R.id.show_fund_list;
                                        ICABankButton showFundList = ViewBindings.findChildViewById(rootView, R.id.show_fund_list);
                                        if (showFundList != null) {
                                          id = R.id.total_value;
                                          ICABankTextView totalValue = ViewBindings.findChildViewById(rootView, R.id.total_value);
                                          if (totalValue != null) {
                                            // Reached only when all 20 lookups returned non-null
                                            // views.
                                            return new FundDepotOverviewBinding((ScrollView) rootView, buyFundsButton, depotValue, fundDepotCard, fundDepotBalance, fundDepotDisposable, fundDepotName, fundDepotNumber, fundList, investedAmount, monthlySavingsStatusText, monthlySavingsText, monthlySavingsView, pendingFundOrdersIndicator, pendingFundOrdersProgressBar, pendingFundOrdersText, pendingFundOrdersView, rightNavArrowMonthlySavings, rightNavArrowPendingFundOrders, sellFundsButton, showFundList, totalValue);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id still holds the ID that failed, because no assignment follows a null lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FundDepotOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent false returns the layout root instead of the parent, which bind
    // needs; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fund_depot_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
