/*
 * View-binding holder for a layout with a recycler view and a next button. inflate builds the view
 * and optionally attaches it. bind looks up both children and fails fast with the missing id's
 * resource name. The root must be a ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class CardNordeTiaBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final EpoxyRecyclerView nordeTiaRecyclerView;

  @NonNull
  public final ICABankButton nextButton;

  private CardNordeTiaBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull EpoxyRecyclerView nordeTiaRecyclerView, @NonNull ICABankButton nextButton) {
    this.rootLayout = root;
    this.nordeTiaRecyclerView = nordeTiaRecyclerView;
    this.nextButton = nextButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardNordeTiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so its layout params apply; attaching is done below with addView, so
    // bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_card_dispute_event, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardNordeTiaBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.dispute_event_recycler_view;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      EpoxyRecyclerView nordeTiaRecyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nordeTiaRecyclerView == null) {
        break missingId;
      }

      id = R.id.next_button;
      ICABankButton nextButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new CardNordeTiaBinding(rootLayout, rootLayout, nordeTiaRecyclerView,
          nextButton);
    }
    // Reached only through break; id holds the first id not found, for example next_button when
    // the recycler view was found but the button was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
