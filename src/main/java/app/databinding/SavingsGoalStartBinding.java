/*
 * View binding for fragment_savings_goal_start with a constraint layout root. inflate inflates the
 * layout detached, optionally adds it to the parent, then calls bind. bind finds the headline, the
 * goal name input and the background image among the root's children in that order. A missing view
 * stops the lookup and raises a NullPointerException carrying that view's resource name; otherwise
 * the root, input and background are exposed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankEditText;

public final class SavingsGoalStartBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankEditText goalNameInput;

  @NonNull
  public final ImageView startBackground;

  private SavingsGoalStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView goalHeadline, @NonNull ICABankEditText goalNameInput,
      @NonNull ImageView startBackground) {
    this.rootView = rootView;
    this.goalNameInput = goalNameInput;
    this.startBackground = startBackground;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavingsGoalStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw, so callers that attach must
    // pass a parent.
    View root = inflater.inflate(R.layout.fragment_savings_goal_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsGoalStartBinding bind(@NonNull View rootView) {
    int id;
    // Example: if the headline and name input exist but the background does not, id ends as
    // R.id.savings_goal_start_background and the message names it.
    missingId: {
      id = R.id.savings_goal_headline;
      TextView goalHeadline = ViewBindings.findChildViewById(rootView, R.id.savings_goal_headline);
      if (goalHeadline == null) {
        break missingId;
      }

      id = R.id.savings_goal_name;
      ICABankEditText goalNameInput = ViewBindings.findChildViewById(rootView, R.id.savings_goal_name);
      if (goalNameInput == null) {
        break missingId;
      }

      id = R.id.savings_goal_start_background;
      ImageView startBackground = ViewBindings.findChildViewById(rootView, R.id.savings_goal_start_background);
      if (startBackground == null) {
        break missingId;
      }

      return new SavingsGoalStartBinding((ConstraintLayout) rootView, goalHeadline, goalNameInput,
          startBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
