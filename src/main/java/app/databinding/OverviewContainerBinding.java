/*
 * View-binding holder for a linear layout whose content_overview child is wrapped as a nested
 * FundInfoBinding. bind looks up that child and throws if it is absent, so content is never null
 * once the holder exists.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import se.velvivio.R;

public final class OverviewContainerBinding {
  private final LinearLayout rootView;

  public final FundInfoBinding content;

  private OverviewContainerBinding(LinearLayout rootView,
      FundInfoBinding contentOverview) {
    this.rootView = rootView;
    this.content = contentOverview;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverviewContainerBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the views below the root for the id.
      View contentOverview = ViewBindings.findChildViewById(rootView, R.id.content_overview);
      if (contentOverview == null) {
        id = R.id.content_overview;
        break missingId;
      }
      FundInfoBinding binding_contentOverview = FundInfoBinding.bind(contentOverview);

      return new OverviewContainerBinding((LinearLayout) rootView, binding_contentOverview);
    }
    // Reaching this line means the child was missing, and its resource name goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
