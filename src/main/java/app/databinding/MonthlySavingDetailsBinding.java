/*
 * Holds typed references to eleven child views of the fragment_monthly_saving_details layout,
 * whose root is a ScrollView. inflate builds the tree without attaching it, adds it to the parent
 * if asked, and passes the root to bind. bind looks up every child by ID in a fixed order. It
 * either builds the binding or throws, naming the first ID it could not find. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.widget.ExpandableHeightListView;
import androidx.viewbinding.ViewBindings;

public final class MonthlySavingDetailsBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's root ScrollView.
   */
  private final ScrollView rootView;

  public final ICABankTextView accountBalanceTextView;

  public final ICABankTextView accountNameTextView;

  public final ICABankTextView amountTextView;

  public final ICABankButton editButton;

  public final ICABankTextView fundDepotNameTextView;

  public final ICABankTextView fundDepotNumberTextView;

  /**
   * Uses a list view class of its own; the cast in bind throws ClassCastException if the layout
   * declares a different class under this ID.
   */
  public final ExpandableHeightListView fundListView;

  public final Button infoFundButton;

  public final ICABankTextView pauseMonthsTextView;

  public final LinearLayout pauseView;

  public final ICABankTextView withdrawDateTextView;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private MonthlySavingDetailsBinding(ScrollView rootView,
      ICABankTextView accountBalanceTextView, ICABankTextView accountNameTextView,
      ICABankTextView amountTextView, ICABankButton editButton,
      ICABankTextView fundDepotNameTextView,
      ICABankTextView fundDepotNumberTextView, ExpandableHeightListView fundListView,
      Button infoFundButton, ICABankTextView pauseMonthsTextView,
      LinearLayout pauseView, ICABankTextView withdrawDateTextView) {
    this.rootView = rootView;
    this.accountBalanceTextView = accountBalanceTextView;
    this.accountNameTextView = accountNameTextView;
    this.amountTextView = amountTextView;
    this.editButton = editButton;
    this.fundDepotNameTextView = fundDepotNameTextView;
    this.fundDepotNumberTextView = fundDepotNumberTextView;
    this.fundListView = fundListView;
    this.infoFundButton = infoFundButton;
    this.pauseMonthsTextView = pauseMonthsTextView;
    this.pauseView = pauseView;
    this.withdrawDateTextView = withdrawDateTextView;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static MonthlySavingDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, but a non-null parent still supplies layout
    // params. Attaching is done by addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_monthly_saving_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MonthlySavingDetailsBinding bind(View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    // For example, if the layout lacked R.id.edit, the first three lookups succeed and id is left
    // at R.id.edit. The break then skips the constructor, and the exception names that resource.
    missingId: {
      id = R.id.account_balance;
      ICABankTextView accountBalanceTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalanceTextView == null) {
        break missingId;
      }

      id = R.id.account_name;
      ICABankTextView accountNameTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.amount;
      ICABankTextView amountTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.edit;
      ICABankButton editButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.fund_depot_name;
      ICABankTextView fundDepotNameTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundDepotNameTextView == null) {
        break missingId;
      }

      id = R.id.fund_depot_number;
      ICABankTextView fundDepotNumberTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (fundDepotNumberTextView == null) {
        break missingId;
      }

      id = R.id.fund_list;
      ExpandableHeightListView fundListView = (ExpandableHeightListView) ViewBindings.findChildViewById(rootView, id);
      if (fundListView == null) {
        break missingId;
      }

      id = R.id.info_fund_button;
      Button infoFundButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (infoFundButton == null) {
        break missingId;
      }

      id = R.id.pause_months;
      ICABankTextView pauseMonthsTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (pauseMonthsTextView == null) {
        break missingId;
      }

      id = R.id.pause_view;
      LinearLayout pauseView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pauseView == null) {
        break missingId;
      }

      id = R.id.withdraw_date;
      ICABankTextView withdrawDateTextView = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
      if (withdrawDateTextView == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException when rootView is some other view type.
      return new MonthlySavingDetailsBinding((ScrollView) rootView, accountBalanceTextView,
          accountNameTextView, amountTextView, editButton, fundDepotNameTextView,
          fundDepotNumberTextView, fundListView, infoFundButton, pauseMonthsTextView, pauseView,
          withdrawDateTextView);
    }
    // Resolves the ID to its full resource name for the message; getResourceName itself throws if
    // the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
