/*
 * Wraps the savings goal category layout, whose root LinearLayout contains an included list and an
 * included header. bind finds each include by id and passes the view it found to that nested
 * binding's own bind. Any exception thrown by a nested bind therefore propagates out of this call.
 * A missing include makes bind throw, naming that id. inflate builds the tree, optionally adds it
 * to the parent and then binds it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class SavingsGoalCategoryBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListViewLayoutBinding savingsGoalList;

  @NonNull
  public final SavingsGoalHeaderBinding savingsGoalHeader;

  private SavingsGoalCategoryBinding(@NonNull LinearLayout rootLayout,
      @NonNull ListViewLayoutBinding savingsGoalList,
      @NonNull SavingsGoalHeaderBinding savingsGoalHeader) {
    this.rootLayout = rootLayout;
    this.savingsGoalList = savingsGoalList;
    this.savingsGoalHeader = savingsGoalHeader;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static SavingsGoalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The code inflates without attaching and then calls addView, so root stays the inflated
    // layout rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_savings_goal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavingsGoalCategoryBinding bind(@NonNull View rootView) {
    // id names the lookup in progress so that the exception after the labeled block reports which
    // include was missing.
    int id;
    missingId: {
      id = R.id.list;
      View view = ViewBindings.findChildViewById(rootView, R.id.list);
      if (view == null) {
        break missingId;
      }
      // The list binding is built before the header is looked up, so a missing header is detected
      // only after this step.
      ListViewLayoutBinding binding_savingsGoalList = ListViewLayoutBinding.bind(view);

      id = R.id.savings_goal_header;
      View binding_savingsGoalHeader = ViewBindings.findChildViewById(rootView, R.id.savings_goal_header);
      if (binding_savingsGoalHeader == null) {
        break missingId;
      }
      SavingsGoalHeaderBinding savingsGoalHeaderBinding = SavingsGoalHeaderBinding.bind(binding_savingsGoalHeader);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SavingsGoalCategoryBinding((LinearLayout) rootView, binding_savingsGoalList, savingsGoalHeaderBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
