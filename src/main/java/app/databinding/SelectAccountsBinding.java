/*
 * Holds the account selection screen's root constraint layout and its recycler view. The
 * one-argument inflate passes a null parent with no attaching. The three-argument one inflates
 * unattached, adds the view to the parent if asked, and calls bind, which needs the recycler view
 * id to be present or throws, naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class SelectAccountsBinding {
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  private SelectAccountsBinding(ConstraintLayout rootView,
      ConstraintLayout rootView2, EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectAccountsBinding inflate(LayoutInflater inflater) {
    // With a null parent, attachToParent must stay false, since the three-argument form would call
    // addView on the parent.
    return inflate(inflater, null, false);
  }

  public static SelectAccountsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the layout root itself, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_select_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SelectAccountsBinding bind(View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when the recycler view exists.
    ConstraintLayout rootView2 = (ConstraintLayout) rootView;

    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new SelectAccountsBinding((ConstraintLayout) rootView, rootView2, recyclerView);
    }
    // Reached only when the recycler view lookup breaks out. The message carries its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
