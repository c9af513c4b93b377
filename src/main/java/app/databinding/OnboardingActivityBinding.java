/*
 * Binds the onboarding activity layout: a constraint layout root holding one FrameLayout that
 * serves as the content area. inflate can create the layout with or without a parent. bind fails
 * with a NullPointerException naming the id if the content frame is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;

public final class OnboardingActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout onboardingContent;

  private OnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout onboardingContent) {
    this.rootView = rootView;
    this.onboardingContent = onboardingContent;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false gives a root that is not attached and carries no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached; parent must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.onboarding_content;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // so the frame must sit below the root.
      FrameLayout onboardingContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (onboardingContent == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here.
      return new OnboardingActivityBinding((ConstraintLayout) rootView, onboardingContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
