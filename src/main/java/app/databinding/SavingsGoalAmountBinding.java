/*
 * View-binding holder for the savings goal amount layout. Its linear layout root contains two
 * icons, an info text, a nested savings goal header binding, and two combined seek bar and
 * currency inputs for the monthly and target amounts. inflate builds the view tree and passes it
 * to bind. bind looks up every child by id and throws on the first one it cannot find, so each
 * public field holds a non-null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.SeekbarCurrencyEditTextCombo;

public final class SavingsGoalAmountBinding {
  private final LinearLayout rootView;

  public final ImageView iconInfo;

  public final ImageView iconTime;

  public final TextView infoText;

  public final SavingsGoalHeaderBinding savingsGoalHeader;

  public final SeekbarCurrencyEditTextCombo monthlyAmountInput;

  public final SeekbarCurrencyEditTextCombo targetAmountInput;

  private SavingsGoalAmountBinding(LinearLayout rootView, ImageView iconInfo,
      ImageView iconTime, TextView infoText,
      SavingsGoalHeaderBinding savingsGoalHeader,
      SeekbarCurrencyEditTextCombo monthlyAmountInput,
      SeekbarCurrencyEditTextCombo targetAmountInput) {
    this.rootView = rootView;
    this.iconInfo = iconInfo;
    this.iconTime = iconTime;
    this.infoText = infoText;
    this.savingsGoalHeader = savingsGoalHeader;
    this.monthlyAmountInput = monthlyAmountInput;
    this.targetAmountInput = targetAmountInput;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SavingsGoalAmountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout root that bind
    // expects. Attaching here would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_savings_goal_amount, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static SavingsGoalAmountBinding bind(View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.icon_info;
      ImageView iconInfo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_info);
      if (iconInfo == null) {
        break missingId;
      }

      id = R.id.icon_time;
      ImageView iconTime = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_time);
      if (iconTime == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.savings_goal_header;
      View savingsGoalHeader = ViewBindings.findChildViewById(rootView, R.id.savings_goal_header);
      if (savingsGoalHeader == null) {
        break missingId;
      }
      // The header child is wrapped in its own nested binding.
      SavingsGoalHeaderBinding binding_savingsGoalHeader = SavingsGoalHeaderBinding.bind(savingsGoalHeader);

      id = R.id.seekbar_montly_amount;
      SeekbarCurrencyEditTextCombo monthlyAmountInput = (SeekbarCurrencyEditTextCombo) ViewBindings.findChildViewById(rootView, R.id.seekbar_montly_amount);
      if (monthlyAmountInput == null) {
        break missingId;
      }

      id = R.id.seekbar_target_amount;
      SeekbarCurrencyEditTextCombo targetAmountInput = (SeekbarCurrencyEditTextCombo) ViewBindings.findChildViewById(rootView, R.id.seekbar_target_amount);
      if (targetAmountInput == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs a root of that type.
      return new SavingsGoalAmountBinding((LinearLayout) rootView, iconInfo, iconTime, infoText,
          binding_savingsGoalHeader, monthlyAmountInput, targetAmountInput);
    }
    // For example, if only the seekbar_target_amount lookup returned null, id still holds that
    // view's id and its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
