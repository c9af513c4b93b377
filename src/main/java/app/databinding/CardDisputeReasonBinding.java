/*
 * View binding for the dispute-reason layout: inflate builds the view tree, and bind looks up the
 * required children by ID in a fixed order. It returns a holder for the next button and the
 * recycler view, or throws a NullPointerException naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class CardDisputeReasonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankButton next;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private CardDisputeReasonBinding(@NonNull ConstraintLayout rootView, @NonNull ICABankButton next,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull View space) {
    this.rootView = rootView;
    this.next = next;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDisputeReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than the parent, so
    // bind receives the ConstraintLayout; the parent still supplies layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_card_dispute_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDisputeReasonBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so the error after the block names the view that was missing.
    int id;
    // A break leaves this labeled block and skips the constructor, falling through to the throw.
    missingId: {
      id = R.id.next;
      ICABankButton next = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.space;
      View space = ViewBindings.findChildViewById(rootView, R.id.space);
      if (space == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast.
      return new CardDisputeReasonBinding((ConstraintLayout) rootView, next, recyclerView, space);
    }
    // Turns the numeric ID into its resource name for the message, for example the name of
    // R.id.recyclerView when that lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
