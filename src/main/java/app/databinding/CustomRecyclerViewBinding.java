/*
 * View binding for a layout whose root is itself an EpoxyRecyclerView, so rootView and
 * recyclerView refer to the same view. inflate creates the layout and optionally attaches it to
 * parent. bind then wraps the view without looking up any children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class CustomRecyclerViewBinding {
  @NonNull
  private final EpoxyRecyclerView rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  private CustomRecyclerViewBinding(@NonNull EpoxyRecyclerView rootView,
      @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public EpoxyRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent. The explicit addView
    // then attaches it only when asked.
    View root = inflater.inflate(R.layout.fragment_custom_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecyclerViewBinding bind(@NonNull View rootView) {
    // Rejects a null root with a message naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an EpoxyRecyclerView.
    EpoxyRecyclerView recyclerView = (EpoxyRecyclerView) rootView;

    return new CustomRecyclerViewBinding((EpoxyRecyclerView) rootView, recyclerView);
  }
}
