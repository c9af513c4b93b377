/*
 * View binding for the fragment_monthly_saving layout, whose root is a ScrollView. inflate creates
 * the hierarchy without attaching it, optionally adds it to a parent, and passes the root to bind.
 * bind looks up twenty-seven views by id in a fixed order. Only when every lookup succeeds does
 * bind cast the root and build the binding; the first missing id aborts with a
 * NullPointerException carrying that id's resource name. Account, amount, fund share, pause and
 * withdraw views, plus the save and choose-funds buttons, are exposed through final fields, and
 * the root through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankEditText;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public final class MonthlySavingBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ICABankTextView accountBalance;

  @NonNull
  public final ICABankTextView accountName;

  @NonNull
  public final RelativeLayout accountSpinner;

  @NonNull
  public final ICABankEditText amount;

  @NonNull
  public final ICABankButton chooseFundsButton;

  public final ICABankTextView endDateText;

  /**
   * Like endDateText, this field has no annotation but is always filled from a successful lookup
   * of fund_shares_list.
   */
  public final LinearLayout fundSharesList;

  /**
   * Filled from the start_date_text lookup, which must succeed before construction, so it is
   * non-null despite lacking the annotation.
   */
  public final ICABankTextView startDateText;

  @NonNull
  public final ICABankTextView fundDepotName;

  @NonNull
  public final ICABankTextView fundDepotNumber;

  @NonNull
  public final LinearLayout fundSharesView;

  @NonNull
  public final Button infoFundButton;

  @NonNull
  public final ICABankTextView leftToShare;

  @NonNull
  public final ICABankTextView leftToShareSek;

  @NonNull
  public final LinearLayout pauseDateView;

  @NonNull
  public final ICABankTextView pauseEndDate;

  @NonNull
  public final LinearLayout pauseEndDateView;

  /**
   * The switch for pausing, held apart from pauseMonthlySavingsView, which is the RelativeLayout
   * looked up under its own id.
   */
  @NonNull
  public final ICABankSwitch pauseMonthlySavings;

  @NonNull
  public final RelativeLayout pauseMonthlySavingsView;

  @NonNull
  public final ICABankTextView pauseStartDate;

  @NonNull
  public final LinearLayout pauseStartDateView;

  @NonNull
  public final ICABankButton saveButton;

  @NonNull
  public final ICABankTextView startMonth;

  @NonNull
  public final ICABankTextView withdrawDisclaimer;

  @NonNull
  public final RelativeLayout withdrawView;

  /**
   * Arguments are positional, and fourteen of them are ICABankTextView, so two swapped text views
   * still compile but bind the wrong views. The call in bind must list them in exactly this order.
   * Field declaration order differs from this list and does not matter.
   */
  private MonthlySavingBinding(@NonNull ScrollView rootView,
      @NonNull ICABankTextView accountBalance, @NonNull ICABankTextView accountName,
      @NonNull RelativeLayout accountSpinner, @NonNull ICABankEditText amount,
      @NonNull ICABankButton chooseFundsButton, @NonNull ICABankTextView endDateText,
      @NonNull ICABankTextView fundDepotName, @NonNull ICABankTextView fundDepotNumber,
      @NonNull LinearLayout fundSharesList, @NonNull LinearLayout fundSharesView,
      @NonNull Button infoFundButton, @NonNull ICABankTextView leftToShare,
      @NonNull ICABankTextView leftToShareSek, @NonNull LinearLayout pauseDateView,
      @NonNull ICABankTextView pauseEndDate, @NonNull LinearLayout pauseEndDateView,
      @NonNull ICABankSwitch pauseMonthlySavings, @NonNull RelativeLayout pauseMonthlySavingsView,
      @NonNull ICABankTextView pauseStartDate, @NonNull LinearLayout pauseStartDateView,
      @NonNull ICABankTextView pauseTextView, @NonNull ICABankButton saveButton,
      @NonNull ICABankTextView startDateText, @NonNull ICABankTextView startMonth,
      @NonNull ICABankTextView startMonthHeadline, @NonNull ICABankTextView withdrawDisclaimer,
      @NonNull RelativeLayout withdrawView) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountName = accountName;
    this.accountSpinner = accountSpinner;
    this.amount = amount;
    this.chooseFundsButton = chooseFundsButton;
    this.endDateText = endDateText;
    this.fundSharesList = fundSharesList;
    this.startDateText = startDateText;
    this.fundDepotName = fundDepotName;
    this.fundDepotNumber = fundDepotNumber;
    this.fundSharesView = fundSharesView;
    this.infoFundButton = infoFundButton;
    this.leftToShare = leftToShare;
    this.leftToShareSek = leftToShareSek;
    this.pauseDateView = pauseDateView;
    this.pauseEndDate = pauseEndDate;
    this.pauseEndDateView = pauseEndDateView;
    this.pauseMonthlySavings = pauseMonthlySavings;
    this.pauseMonthlySavingsView = pauseMonthlySavingsView;
    this.pauseStartDate = pauseStartDate;
    this.pauseStartDateView = pauseStartDateView;
    this.saveButton = saveButton;
    this.startMonth = startMonth;
    this.withdrawDisclaimer = withdrawDisclaimer;
    this.withdrawView = withdrawView;
  }

  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received as rootView, which is the inflated layout root
    // when created through inflate.
    return rootView;
  }

  @NonNull
  public static MonthlySavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so parent can still supply layout params; attaching is done
    // below. With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_monthly_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthlySavingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a lookup returns null and the block is left,
    // it still names the view that was not found.
    int id;
    // Lookups run top to bottom and the first null stops the rest. For example, a missing amount
    // view exits after four lookups, with id equal to R.id.amount.
    missingId: {
      id = R.id.account_balance;
      ICABankTextView accountBalance = ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.account_name;
      ICABankTextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.account_spinner;
      RelativeLayout accountSpinner = ViewBindings.findChildViewById(rootView, id);
      if (accountSpinner == null) {
        break missingId;
      }

      id = R.id.amount;
      ICABankEditText amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      // The id is choose_funds while the field is chooseFundsButton; the same mismatch holds for
      // save and saveButton, so search by id rather than by field name when renaming layout views.
      id = R.id.choose_funds;
      ICABankButton chooseFundsButton = ViewBindings.findChildViewById(rootView, id);
      if (chooseFundsButton == null) {
        break missingId;
      }

      id = R.id.end_date_text;
      ICABankTextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.fund_depot_name;
      ICABankTextView fundDepotName = ViewBindings.findChildViewById(rootView, id);
      if (fundDepotName == null) {
        break missingId;
      }

      id = R.id.fund_depot_number;
      ICABankTextView fundDepotNumber = ViewBindings.findChildViewById(rootView, id);
      if (fundDepotNumber == null) {
        break missingId;
      }

      // fund_shares_list and fund_shares_view are two distinct LinearLayouts; exchanging them
      // compiles, so keep each id paired with its own field.
      id = R.id.fund_shares_list;
      LinearLayout fundSharesList = ViewBindings.findChildViewById(rootView, id);
      if (fundSharesList == null) {
        break missingId;
      }

      id = R.id.fund_shares_view;
      LinearLayout fundSharesView = ViewBindings.findChildViewById(rootView, id);
      if (fundSharesView == null) {
        break missingId;
      }

      id = R.id.info_fund_button;
      Button infoFundButton = ViewBindings.findChildViewById(rootView, id);
      if (infoFundButton == null) {
        break missingId;
      }

      id = R.id.left_to_share;
      ICABankTextView leftToShare = ViewBindings.findChildViewById(rootView, id);
      if (leftToShare == null) {
        break missingId;
      }

      id = R.id.left_to_share_sek;
      ICABankTextView leftToShareSek = ViewBindings.findChildViewById(rootView, id);
      if (leftToShareSek == null) {
        break missingId;
      }

      id = R.id.pause_date_view;
      LinearLayout pauseDateView = ViewBindings.findChildViewById(rootView, id);
      if (pauseDateView == null) {
        break missingId;
      }

      id = R.id.pause_end_date;
      ICABankTextView pauseEndDate = ViewBindings.findChildViewById(rootView, id);
      if (pauseEndDate == null) {
        break missingId;
      }

      id = R.id.pause_end_date_view;
      LinearLayout pauseEndDateView = ViewBindings.findChildViewById(rootView, id);
      if (pauseEndDateView == null) {
        break missingId;
      }

      // Looked up as an ICABankSwitch; a view of another class under this id fails at this
      // assignment with ClassCastException rather than reaching the null check.
      id = R.id.pause_monthly_savings;
      ICABankSwitch pauseMonthlySavings = ViewBindings.findChildViewById(rootView, id);
      if (pauseMonthlySavings == null) {
        break missingId;
      }

      // The container for the pause switch, under a separate id, found in addition to
      // pause_monthly_savings itself.
      id = R.id.pause_monthly_savings_view;
      RelativeLayout pauseMonthlySavingsView = ViewBindings.findChildViewById(rootView, id);
      if (pauseMonthlySavingsView == null) {
        break missingId;
      }

      id = R.id.pause_start_date;
      ICABankTextView pauseStartDate = ViewBindings.findChildViewById(rootView, id);
      if (pauseStartDate == null) {
        break missingId;
      }

      id = R.id.pause_start_date_view;
      LinearLayout pauseStartDateView = ViewBindings.findChildViewById(rootView, id);
      if (pauseStartDateView == null) {
        break missingId;
      }

      id = R.id.pause_text_view;
      ICABankTextView pauseTextView = ViewBindings.findChildViewById(rootView, id);
      if (pauseTextView == null) {
        break missingId;
      }

      id = R.id.save;
      ICABankButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.start_date_text;
      ICABankTextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.start_month;
      ICABankTextView startMonth = ViewBindings.findChildViewById(rootView, id);
      if (startMonth == null) {
        break missingId;
      }

      id = R.id.start_month_headline;
      ICABankTextView startMonthHeadline = ViewBindings.findChildViewById(rootView, id);
      if (startMonthHeadline == null) {
        break missingId;
      }

      id = R.id.withdraw_disclaimer;
      ICABankTextView withdrawDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (withdrawDisclaimer == null) {
        break missingId;
      }

      id = R.id.withdraw_view;
      RelativeLayout withdrawView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawView == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every lookup succeeds, so a missing child is
      // reported before a root of the wrong type could throw ClassCastException.
      return new MonthlySavingBinding((ScrollView) rootView, accountBalance, accountName,
          accountSpinner, amount, chooseFundsButton, endDateText, fundDepotName, fundDepotNumber,
          fundSharesList, fundSharesView, infoFundButton, leftToShare, leftToShareSek,
          pauseDateView, pauseEndDate, pauseEndDateView, pauseMonthlySavings,
          pauseMonthlySavingsView, pauseStartDate, pauseStartDateView, pauseTextView, saveButton,
          startDateText, startMonth, startMonthHeadline, withdrawDisclaimer, withdrawView);
    }
    // Reached only through a break; for example, if withdraw_view is the only view absent, the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
