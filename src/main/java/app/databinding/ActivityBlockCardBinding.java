/*
 * Holds typed references to the toolbar and the Epoxy recycler view of the activity_block_card
 * layout. inflate builds the view tree and passes its root to bind. bind finds each required child
 * by ID, throws if one is absent, and wraps the root and children in a new instance. getRoot
 * returns the root so it can be used as the content view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityBlockCardBinding {
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView recyclerView;

  public final Toolbar toolbar;

  private ActivityBlockCardBinding(ConstraintLayout rootView,
      EpoxyRecyclerView recyclerView, Toolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBlockCardBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params derived from a parent and is not
    // attached here.
    return inflate(inflater, null, false);
  }

  public static ActivityBlockCardBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, and the root is added by hand below; if attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBlockCardBinding bind(View rootView) {
    // Looks up each required child view; breaks out with the ID of the first one missing.
    int id;
    missingId: {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ActivityBlockCardBinding((ConstraintLayout) rootView, recyclerView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
