/*
 * Wraps a root view that is itself the expandable-height list view, and exposes it as listView
 * after a null check and a cast.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Objects;

import se.velvivio.ui.widget.ExpandableHeightListView;

public final class ExpandableListViewBinding {

  @NonNull
  public final ExpandableHeightListView listView;

  @NonNull
  public static ExpandableListViewBinding bind(@NonNull final View v) {
    Objects.requireNonNull(v, "rootView");
    // The root must be that list type; any other view throws ClassCastException here.
    final ExpandableHeightListView listView = (ExpandableHeightListView) v;
    final ExpandableHeightListView root = listView;
    return new ExpandableListViewBinding(root, listView);
  }

  private ExpandableListViewBinding(@NonNull final ExpandableHeightListView root, @NonNull final ExpandableHeightListView listView) {
    this.listView = listView;
  }
}
