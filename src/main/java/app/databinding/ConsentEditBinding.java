/*
 * View binding for the fragment_consent_edit layout, holding its root constraint layout, an Epoxy
 * recycler view and a save button. inflate creates the view tree and passes it to bind, which
 * looks up each required child by ID and throws if any is absent, so a returned binding never has
 * null view fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class ConsentEditBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final Button saveButton;

  private ConsentEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull Button saveButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.saveButton = saveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches below; a true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_consent_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsentEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so after a break the message names the missing view:
    // a found recycler view but no save button reports R.id.save.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.save;
      Button saveButton = ViewBindings.findChildViewById(rootView, R.id.save);
      if (saveButton == null) {
        break missingId;
      }

      return new ConsentEditBinding((ConstraintLayout) rootView, recyclerView, saveButton);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
