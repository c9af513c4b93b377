/*
 * Wraps a layout whose root is itself an Epoxy recycler view, so one view object serves as both
 * the root and the recyclerView field. inflate builds the tree and hands it to bind, which casts
 * the root instead of searching for a child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class CustomRecyclerFlatBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private CustomRecyclerFlatBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecyclerFlatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecyclerFlatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view by hand. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_custom_recycler_flat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerFlatBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EpoxyRecyclerView fails this cast with ClassCastException, so the
    // binding is never built for it.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new CustomRecyclerFlatBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
