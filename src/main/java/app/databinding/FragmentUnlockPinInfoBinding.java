/*
 * Binds the fragment_unlock_pin_info layout, a ConstraintLayout root with a single
 * EpoxyRecyclerView child. inflate always builds the tree unattached, optionally adds it to the
 * parent, and then calls bind. bind looks the list up by id and throws if it is missing, so a
 * returned binding always has a recyclerView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class FragmentUnlockPinInfoBinding {
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  private FragmentUnlockPinInfoBinding(ConstraintLayout rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentUnlockPinInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout's own root as the view passed to bind.
    View root = inflater.inflate(R.layout.fragment_unlock_pin_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentUnlockPinInfoBinding bind(View rootView) {
    int id;
    // Only one lookup is made, so a failure here always reports R.id.recyclerView.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentUnlockPinInfoBinding((ConstraintLayout) rootView, recyclerView);
    }
    // The resource name of the missing id makes up the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
