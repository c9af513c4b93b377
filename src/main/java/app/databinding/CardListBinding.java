/*
 * Inflates or wraps the card list screen, a ConstraintLayout holding two Epoxy lists, a scroll
 * container, an empty-state view and a toolbar. Each inflate variant ends in bind, which looks up
 * every required child by id and either builds the holder or throws naming the first absent id.
 * The holder only keeps references; it holds no state beyond the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.view.ICAInformationView;

public final class CardListBinding {
  /**
   * Kept private and exposed through getRoot, so callers get the root with its exact
   * ConstraintLayout type.
   */
  private final ConstraintLayout rootView;

  public final EpoxyRecyclerView actionsRecyclerView;

  public final NestedScrollView cardContainer;

  public final EpoxyRecyclerView cardsRecyclerView;

  public final ICAInformationView emptyView;

  public final Toolbar toolbar;

  private CardListBinding(ConstraintLayout rootView,
      EpoxyRecyclerView actionsRecyclerView, NestedScrollView cardContainer,
      EpoxyRecyclerView cardsRecyclerView, ICAInformationView emptyView,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.actionsRecyclerView = actionsRecyclerView;
    this.cardContainer = cardContainer;
    this.cardsRecyclerView = cardsRecyclerView;
    this.emptyView = emptyView;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CardListBinding inflate(LayoutInflater inflater) {
    // A null parent with attach false returns a detached root that the caller must add somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  public static CardListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still lets the parent supply layout params. The root is then
    // added by hand only when asked. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CardListBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a break happens it still names the view that
      // was not found.
      id = R.id.actionsRecyclerView;
      EpoxyRecyclerView actionsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (actionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      NestedScrollView cardContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardsRecyclerView;
      EpoxyRecyclerView cardsRecyclerView = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (cardsRecyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ICAInformationView emptyView = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CardListBinding((ConstraintLayout) rootView, actionsRecyclerView, cardContainer,
          cardsRecyclerView, emptyView, toolbar);
    }
    // Example: if only the toolbar is absent, id still holds R.id.toolbar, and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
