/*
 * Binds R.layout.activity_mobile_bank_id_info, a ConstraintLayout-rooted layout, and exposes its
 * button and toolbar; getRoot returns the root. inflate creates the root, attaches it only when
 * asked, and passes it to bind. bind looks up the button, the description and the toolbar in that
 * order. All three must be present for bind to succeed.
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

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class CytaTorInfoActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final Toolbar toolbar;

  private CytaTorInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull TextView description, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CytaTorInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CytaTorInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_mobile_bank_id_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CytaTorInfoActivityBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and is reported below.
    int id;
    // A failed lookup breaks out with id still set to that lookup, so the exception below names
    // the first missing view, e.g. R.id.description when only the description is absent.
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new CytaTorInfoActivityBinding((ConstraintLayout) rootView, button, description,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
