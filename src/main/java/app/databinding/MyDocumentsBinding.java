/*
 * View binding for the activity_my_documents layout, rooted in a ConstraintLayout and exposing a
 * button, a description text view and a toolbar. Both inflate overloads end in bind, which looks
 * up the three views by id and throws on the first one missing. The root is cast to
 * ConstraintLayout only after all three lookups succeed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;

public final class MyDocumentsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView description;

  @NonNull
  public final Toolbar toolbar;

  private MyDocumentsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull TextView description, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDocumentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the attach branch is skipped and the null
    // parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDocumentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent, when given, still supplies layout params; with attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_my_documents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDocumentsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, then description, then toolbar; a null result breaks out with id still
    // set to that view's id.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a missing child is reported ahead
      // of a wrong root type.
      return new MyDocumentsBinding((ConstraintLayout) rootView, button, description, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Names the failed view by its full resource name in the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
