/*
 * Binds the activity_open_account layout, whose root is a ConstraintLayout, and exposes its step
 * view and toolbar. inflate creates the tree, attaches it only on request, and calls bind. bind
 * checks four IDs in order (container, content_frame, steps, toolbar) and throws naming the first
 * one absent. All four must be present for bind to succeed, though only the step view and the
 * toolbar are kept as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.StepView;
import androidx.viewbinding.ViewBindings;

public final class OpenAccountActivityBinding {
  private final ConstraintLayout rootView;

  public final StepView stepView;

  public final Toolbar toolbar;

  private OpenAccountActivityBinding(ConstraintLayout rootView,
      ConstraintLayout container, FrameLayout contentFrame,
      StepView stepView, Toolbar toolbar) {
    this.rootView = rootView;
    this.stepView = stepView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OpenAccountActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  public static OpenAccountActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OpenAccountActivityBinding bind(View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
      id = R.id.container;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The resource ID is steps while the field is stepView, so a search for the field name will
      // not find the ID in the layout.
      id = R.id.steps;
      StepView stepView = (StepView) ViewBindings.findChildViewById(rootView, id);
      if (stepView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OpenAccountActivityBinding((ConstraintLayout) rootView, container, contentFrame,
          stepView, toolbar);
    }
    // Runs only after a break, while id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
