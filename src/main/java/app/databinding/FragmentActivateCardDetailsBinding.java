/*
 * View binding for fragment_activate_card_details, whose root view is itself the
 * EpoxyRecyclerView. getRoot and recyclerView therefore return the same object. There is no lookup
 * by id, so bind can only fail on a null root or on a root of another type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyRecyclerView;

import java.util.Objects;

import se.velvivio.R;

public final class FragmentActivateCardDetailsBinding {
  private final EpoxyRecyclerView rootView;

  public final EpoxyRecyclerView recyclerView;

  private FragmentActivateCardDetailsBinding(EpoxyRecyclerView rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  public static FragmentActivateCardDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_activate_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentActivateCardDetailsBinding bind(View rootView) {
    // A null root throws NullPointerException with the message rootView. A root that is not an
    // EpoxyRecyclerView fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    EpoxyRecyclerView recyclerView1 = (EpoxyRecyclerView) rootView;
    EpoxyRecyclerView recyclerView = recyclerView1;

    return new FragmentActivateCardDetailsBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
