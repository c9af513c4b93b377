/*
 * Binds the savings goal edit screen, whose root is a scroll view, to typed references for its
 * pickers, amount sliders, labels, pause switch, buttons and layout sections. inflate creates the
 * layout unattached, optionally adds it to the parent, and then calls bind. bind looks up each
 * required child by id in a fixed order inside a labeled block. The first id not found breaks out
 * of the block and its resource name is reported in a NullPointerException, so a binding is
 * returned only when every lookup succeeded.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.SeekbarCurrencyEditTextCombo;
import se.velvivio.ui.util.TextViewPicker;

public final class SavingsGoalEditBinding {
  /**
   * The root passed to the constructor. scrollView holds the same object, since bind casts
   * rootView for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextViewPicker accountPurposePicker;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final FrameLayout controlsView;

  @NonNull
  public final TextView currentAmount;

  @NonNull
  public final TextView estimatedCompletionDate;

  @NonNull
  public final ICABankButton finishButton;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final TextView goalName;

  @NonNull
  public final ICABankSwitch pauseSwitch;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ICABankButton saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout transactionHistoryLink;

  @NonNull
  public final SeekbarCurrencyEditTextCombo monthlyAmountCombo;

  @NonNull
  public final SeekbarCurrencyEditTextCombo targetAmountCombo;

  @NonNull
  public final TextViewPicker transferDatePicker;

  private SavingsGoalEditBinding(@NonNull ScrollView rootView,
      @NonNull TextViewPicker accountPurposePicker, @NonNull ImageView pauseInfoIcon,
      @NonNull TextView infoText, @NonNull ImageView categoryImage,
      @NonNull FrameLayout controlsView, @NonNull TextView currentAmount,
      @NonNull LinearLayout dimControlsView, @NonNull TextView estimatedCompletionDate,
      @NonNull ICABankButton finishButton, @NonNull RelativeLayout headerView,
      @NonNull TextView goalName, @NonNull RelativeLayout pauseLayout, @NonNull ImageView pauseIcon,
      @NonNull ICABankSwitch pauseSwitch, @NonNull ProgressBar progressBar,
      @NonNull ICABankButton saveButton, @NonNull RelativeLayout saveButtonView,
      @NonNull ScrollView scrollView, @NonNull RelativeLayout transactionHistoryLink,
      @NonNull SeekbarCurrencyEditTextCombo monthlyAmountCombo,
      @NonNull SeekbarCurrencyEditTextCombo targetAmountCombo, @NonNull LinearLayout separator,
      @NonNull TextView textView4, @NonNull TextViewPicker transferDatePicker) {
    this.rootView = rootView;
    this.accountPurposePicker = accountPurposePicker;
    this.categoryImage = categoryImage;
    this.controlsView = controlsView;
    this.currentAmount = currentAmount;
    this.estimatedCompletionDate = estimatedCompletionDate;
    this.finishButton = finishButton;
    this.headerView = headerView;
    this.goalName = goalName;
    this.pauseSwitch = pauseSwitch;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.transactionHistoryLink = transactionHistoryLink;
    this.monthlyAmountCombo = monthlyAmountCombo;
    this.targetAmountCombo = targetAmountCombo;
    this.transferDatePicker = transferDatePicker;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsGoalEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the inflated scroll view itself
    // rather than parent, which is what bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_savings_goal_edit, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means a missing-view error surfaces only after the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static SavingsGoalEditBinding bind(@NonNull View rootView) {
    // Each lookup assigns id before searching, so when a break leaves the block, id still holds
    // the view that was missing.
    int id;
    // A labeled block lets every failed lookup jump to the single error path below instead of
    // repeating the throw for each view.
    missingId: {
      id = R.id.account_purpose_text_view_picker;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The cast throws ClassCastException if a view with that id has a different type.
      TextViewPicker accountPurposePicker = (TextViewPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (accountPurposePicker == null) {
        break missingId;
      }

      // Lookups run in the order listed here; if several views are absent, only the first one in
      // this sequence is reported.
      id = R.id.icon_info_pause;
      ImageView pauseInfoIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pauseInfoIcon == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.savings_goal_category_image;
      ImageView categoryImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      // The controls view is cast to FrameLayout while the dim controls view below is cast to
      // LinearLayout; the layout must use exactly these container types for the casts to hold.
      id = R.id.savings_goal_controls_view;
      FrameLayout controlsView = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.savings_goal_current_amount;
      TextView currentAmount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currentAmount == null) {
        break missingId;
      }

      id = R.id.savings_goal_dim_controls_view;
      LinearLayout dimControlsView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dimControlsView == null) {
        break missingId;
      }

      id = R.id.savings_goal_estimated_completion_date;
      TextView estimatedCompletionDate = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (estimatedCompletionDate == null) {
        break missingId;
      }

      id = R.id.savings_goal_finish_button;
      ICABankButton finishButton = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.savings_goal_header_view;
      RelativeLayout headerView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.savings_goal_name;
      TextView goalName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (goalName == null) {
        break missingId;
      }

      id = R.id.savings_goal_pause;
      RelativeLayout pauseLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.savings_goal_pause_icon;
      ImageView pauseIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pauseIcon == null) {
        break missingId;
      }

      // Example: with every earlier id present but savings_goal_pause_switch absent, this check
      // breaks out with id equal to R.id.savings_goal_pause_switch, and the error message ends in
      // that entry name.
      id = R.id.savings_goal_pause_switch;
      ICABankSwitch pauseSwitch = (ICABankSwitch) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pauseSwitch == null) {
        break missingId;
      }

      id = R.id.savings_goal_progressBar;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.savings_goal_save_button;
      ICABankButton saveButton = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.savings_goal_save_button_view;
      RelativeLayout saveButtonView = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (saveButtonView == null) {
        break missingId;
      }

      // The scroll view is the root itself rather than a child, so it needs no lookup and cannot
      // be missing. A root of another type throws ClassCastException here, after the earlier
      // lookups have succeeded.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.savings_goal_transaction_history_link;
      RelativeLayout transactionHistoryLink = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transactionHistoryLink == null) {
        break missingId;
      }

      // The monthly and target amount widgets share one type, so ids swapped between the two would
      // still cast and bind without any error.
      id = R.id.seekbar_montly_amount;
      SeekbarCurrencyEditTextCombo monthlyAmountCombo = (SeekbarCurrencyEditTextCombo) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (monthlyAmountCombo == null) {
        break missingId;
      }

      id = R.id.seekbar_target_amount;
      SeekbarCurrencyEditTextCombo targetAmountCombo = (SeekbarCurrencyEditTextCombo) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (targetAmountCombo == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.transfer_date_text_view_picker;
      TextViewPicker transferDatePicker = (TextViewPicker) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (transferDatePicker == null) {
        break missingId;
      }

      // Constructor arguments are positional and several share a type, such as the RelativeLayouts
      // and TextViews, so their order here must match the constructor's parameter list exactly.
      return new SavingsGoalEditBinding((ScrollView) rootView, accountPurposePicker, pauseInfoIcon,
          infoText, categoryImage, controlsView, currentAmount, dimControlsView,
          estimatedCompletionDate, finishButton, headerView, goalName, pauseLayout, pauseIcon,
          pauseSwitch, progressBar, saveButton, saveButtonView, scrollView,
          transactionHistoryLink, monthlyAmountCombo, targetAmountCombo, separator, textView4,
          transferDatePicker);
    }
    // getResourceName turns the numeric id into a package:type/entry name, for instance
    // <package>:id/savings_goal_pause_switch, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
