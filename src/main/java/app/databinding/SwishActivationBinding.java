/*
 * View-binding holder for the Swish activation layout, a constraint layout root with a container,
 * a step container, a step view and a toolbar. inflate builds the layout and passes it to bind.
 * bind requires all four views to be found by id before it builds the holder, and otherwise
 * throws, naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.StepView;

public final class SwishActivationBinding {
  private final ConstraintLayout rootView;

  public final StepView steps;

  public final Toolbar toolbar;

  private SwishActivationBinding(ConstraintLayout rootView,
      FrameLayout container, ConstraintLayout stepContainer,
      StepView steps, Toolbar toolbar) {
    this.rootView = rootView;
    this.steps = steps;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SwishActivationBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root is not added to any view group.
    return inflate(inflater, null, false);
  }

  public static SwishActivationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. It is added to parent
    // afterwards only when requested.
    View root = inflater.inflate(R.layout.activity_swish_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwishActivationBinding bind(View rootView) {
    int id;
    // Lookups run in a fixed order and id always holds the id being looked up, so the message
    // names the first view that failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.stepContainer;
      ConstraintLayout stepContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.stepContainer);
      if (stepContainer == null) {
        break missingId;
      }

      id = R.id.steps;
      StepView steps = (StepView) ViewBindings.findChildViewById(rootView, R.id.steps);
      if (steps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout requires the bound view to be of that type.
      return new SwishActivationBinding((ConstraintLayout) rootView, container, stepContainer,
          steps, toolbar);
    }
    // For example, if only the toolbar is missing, the message ends with the resource name of
    // R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
