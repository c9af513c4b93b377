/*
 * View binding for the ica_row_2_by_1 row. inflate adds the row's views into a caller's parent,
 * and bind then finds the arrow, the left icon and three text views by id under that parent. bind
 * returns a binding only when all five views are found; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;

public final class IconRowBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final TextView textBottomLeft;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textTopLeft;

  private IconRowBinding(@NonNull View rootView, @NonNull ImageView arrow,
      @NonNull ImageView iconLeft, @NonNull TextView textBottomLeft, @NonNull TextView textRight,
      @NonNull TextView textTopLeft) {
    this.arrow = arrow;
    this.iconLeft = iconLeft;
    this.textBottomLeft = textBottomLeft;
    this.textRight = textRight;
    this.textTopLeft = textTopLeft;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the row is attached into it and every lookup in bind searches
    // under it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, so the row's views end up inside
    // parent, and bind receives parent rather than the inflated view.
    inflater.inflate(R.layout.ica_row_2_by_1, parent);
    return bind(parent);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup assigns id first, so a break leaves id at the view that was not
    // found. For example, if arrow and icon_left exist but text_bottom_left does not, the block
    // exits with id equal to R.id.text_bottom_left and the remaining two lookups never run.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.icon_left;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.text_bottom_left;
      TextView textBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (textBottomLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.text_top_left;
      TextView textTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (textTopLeft == null) {
        break missingId;
      }

      return new IconRowBinding(rootView, arrow, iconLeft, textBottomLeft, textRight, textTopLeft);
    }
    // Turns the failed id into its full resource name for the exception message, so the missing
    // view is named in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
