/*
 * Inflates or wraps the redeemed vouchers screen, a ConstraintLayout holding an Epoxy list and a
 * toolbar. Every inflate path ends in bind, which finds both children by id and returns the
 * holder, or throws an error naming the id that was not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class RedeemedVouchersBinding {
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  private RedeemedVouchersBinding(ConstraintLayout rootView,
      EpoxyRecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RedeemedVouchersBinding inflate(LayoutInflater inflater) {
    // A null parent with no attaching gives a root that has no layout params from any parent.
    return inflate(inflater, null, false);
  }

  public static RedeemedVouchersBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params, then adds the root manually when
    // attachToParent is set. A null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.activity_redeemed_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RedeemedVouchersBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it naming the view that failed.
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new RedeemedVouchersBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    // Example: if the list is absent, the lookup stops at the first check, and the message names
    // recyclerView even if the toolbar is absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
