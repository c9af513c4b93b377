/*
 * View binding for a layout with a recycler view inside a swipe-to-refresh container. inflate
 * builds the tree, and bind looks up both required children in turn, throwing with the first
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class SwipeRefreshRecyclerBinding {
  private final FrameLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  private SwipeRefreshRecyclerBinding(FrameLayout rootView,
      EpoxyRecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static SwipeRefreshRecyclerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent's layout params apply, then adds the view only on
    // request.
    View root = inflater.inflate(R.layout.fragment_swipe_to_refresh_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeRefreshRecyclerBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block, and id then names the view that was
    // missing.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // id is updated before each lookup, so a missing swipeRefreshLayout is reported by its own
      // id and not the recycler's.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new SwipeRefreshRecyclerBinding((FrameLayout) rootView, recyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message ends with the missing view's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
