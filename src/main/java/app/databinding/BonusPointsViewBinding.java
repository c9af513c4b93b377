/*
 * Attaches the bonus points layout to a parent view and collects its icon, points text and title
 * views into one holder with final fields. inflate adds the layout to the parent and then runs
 * bind on the parent itself, so the three lookups search the whole parent rather than only the
 * newly added views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class BonusPointsViewBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ICABankTextView pointsText;

  @NonNull
  public final ICABankTextView title;

  private BonusPointsViewBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull ICABankTextView pointsText, @NonNull ICABankTextView title) {
    this.icon = icon;
    this.pointsText = pointsText;
    this.title = title;
  }

  public static BonusPointsViewBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a failed lookup leaves the labeled block with the
    // first missing id, and the exception names it by resource name. The checks run in the order
    // icon, points text, title.
    missingId: {
      id = R.id.bonus_points_view_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.bonus_points_view_points_text;
      ICABankTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.bonus_points_view_title;
      ICABankTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BonusPointsViewBinding(rootView, icon, pointsText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BonusPointsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent before anything is inflated. The
    // two-argument inflate attaches the layout to this parent, which is why bind receives the
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.bonus_points_view, parent);
    return bind(parent);
  }
}
