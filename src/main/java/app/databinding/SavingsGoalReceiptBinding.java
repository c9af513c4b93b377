/*
 * View binding for the savings goal receipt screen. inflate builds the tree, and bind requires six
 * children (a check image, the close button, a greeting, an info text, the goal name and a
 * background image) before building the holder, which exposes the close button and goal name. A
 * missing child ends the lookup chain with a NullPointerException carrying that ID's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class SavingsGoalReceiptBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankButton closeButton;

  @NonNull
  public final TextView savingsGoalName;

  private SavingsGoalReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ICABankButton closeButton, @NonNull TextView savingsGoalGreeting,
      @NonNull TextView savingsGoalInfoText, @NonNull TextView savingsGoalName,
      @NonNull ImageView savingsgoalBackgroundReceipt) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.savingsGoalName = savingsGoalName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsGoalReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavingsGoalReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root, which bind needs in order to cast
    // it to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_savings_goal_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsGoalReceiptBinding bind(@NonNull View rootView) {
    // Holds the ID being searched. For example, if check and close_button are found but
    // savings_goal_greeting is not, the break leaves id at that ID and the message names it.
    int id;
    // A break exits this block, skipping the constructor and reaching the throw.
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.close_button;
      ICABankButton closeButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.close_button);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.savings_goal_greeting;
      TextView savingsGoalGreeting = (TextView) ViewBindings.findChildViewById(rootView, R.id.savings_goal_greeting);
      if (savingsGoalGreeting == null) {
        break missingId;
      }

      id = R.id.savings_goal_info_text;
      TextView savingsGoalInfoText = (TextView) ViewBindings.findChildViewById(rootView, R.id.savings_goal_info_text);
      if (savingsGoalInfoText == null) {
        break missingId;
      }

      id = R.id.savings_goal_name;
      TextView savingsGoalName = (TextView) ViewBindings.findChildViewById(rootView, R.id.savings_goal_name);
      if (savingsGoalName == null) {
        break missingId;
      }

      id = R.id.savingsgoal_background_receipt;
      ImageView savingsgoalBackgroundReceipt = (ImageView) ViewBindings.findChildViewById(rootView, R.id.savingsgoal_background_receipt);
      if (savingsgoalBackgroundReceipt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; other root types fail this cast.
      return new SavingsGoalReceiptBinding((ConstraintLayout) rootView, check, closeButton,
          savingsGoalGreeting, savingsGoalInfoText, savingsGoalName, savingsgoalBackgroundReceipt);
    }
    // Resource name of the missing ID, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
