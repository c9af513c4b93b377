/*
 * Binds a linear-layout root and the list view with id listView found beneath it. When that child
 * is absent, it throws a NullPointerException naming the id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import se.velvivio.R;

public final class ListViewLayoutBinding {
  @NonNull
  public final ListView listView;

  private ListViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootView2,
      @NonNull ListView listView) {
    this.listView = listView;
  }

  @NonNull
  public static ListViewLayoutBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout fails with ClassCastException before
    // any child search.
    LinearLayout rootView2 = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = (ListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ListViewLayoutBinding((LinearLayout) rootView, rootView2, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
