/*
 * Binds a layout whose root is itself an EpoxyRecyclerView, so the root and the recyclerView field
 * are one and the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class LoyaltyBonusBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private LoyaltyBonusBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyBonusBinding bind(@NonNull View view) {
    // Rejects a null view explicitly; a non-null view that is not an EpoxyRecyclerView fails on
    // the cast below with ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) view;

    return new LoyaltyBonusBinding((EpoxyRecyclerView) view, recyclerView);
  }

  @NonNull
  public static LoyaltyBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterwards so bind sees the recycler view itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loyalty_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
