/*
 * Binds the feedback dialog layout. Its root FrameLayout is itself the feedback container, so bind
 * needs no child lookup and cannot report a missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import se.velvivio.R;

public final class FeedbackDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout feedbackContainer;

  private FeedbackDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout feedbackContainer) {
    this.rootView = rootView;
    this.feedbackContainer = feedbackContainer;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. It must be non-null if attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.feedback_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackDialogBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // Both fields end up referencing the same FrameLayout; a root of any other type throws a
    // ClassCastException.
    FrameLayout feedbackContainer = (FrameLayout) rootView;
    return new FeedbackDialogBinding((FrameLayout) rootView, feedbackContainer);
  }
}
