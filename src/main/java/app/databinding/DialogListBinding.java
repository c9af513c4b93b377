/*
 * Builds a view binding for the dialog list layout. inflate creates the view tree, and bind looks
 * up its single required child, the recycler view, throwing if that child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;

public final class DialogListBinding {
  private final RelativeLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  private DialogListBinding(RelativeLayout rootView,
      EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DialogListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that layout params still come from parent. The view is then
    // added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dialog_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogListBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path below, with id
    // holding the id that was not found.
    missingId: {
      id = R.id.recyclerView;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so any other root type throws ClassCastException.
      return new DialogListBinding((RelativeLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, for example a name ending in
    // id/recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
