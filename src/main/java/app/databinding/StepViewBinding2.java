/*
 * Gives typed access to the step and title texts of the step view layout. inflate places the
 * layout directly into a given parent, then bind searches that parent for both ids and throws with
 * the name of the first one absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.velvivio.R;

public final class StepViewBinding2 {
  @NonNull
  public final TextView stepText;

  @NonNull
  public final TextView titleText;

  private StepViewBinding2(@NonNull View rootView, @NonNull TextView stepText,
      @NonNull TextView titleText) {
    this.stepText = stepText;
    this.titleText = titleText;
  }

  @NonNull
  public static StepViewBinding2 bind(@NonNull View rootView) {
    int id;
    // stepTextView is checked before titleTextView, so if both are absent the error names
    // stepTextView.
    missingId: {
      id = R.id.stepTextView;
      TextView stepText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new StepViewBinding2(rootView, stepText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StepViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with the message "parent" when no parent is given, because the
    // layout has nowhere else to go.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so bind searches parent rather than a separate
    // root view.
    inflater.inflate(R.layout.ica_step_view, parent);
    return bind(parent);
  }
}
