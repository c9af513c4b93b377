/*
 * View binding for the select_rating_view layout. It inflates the layout into a required parent
 * and then finds eight views by id, including four smiley images and a title. rootView and content
 * reach the constructor but are not stored, and there is no getRoot, so callers reach the views
 * only through the seven public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class SelectRatingViewBinding {
  public final View backgroundView;

  public final ImageView smileyGlad;

  public final ImageView smileyMad;

  public final ImageView smileyOutstanding;

  public final ImageView smileySad;

  public final ConstraintLayout smileys;

  public final TextView title;

  private SelectRatingViewBinding(View rootView, View backgroundView,
      LinearLayout content, ImageView smileyGlad, ImageView smileyMad,
      ImageView smileyOutstanding, ImageView smileySad,
      ConstraintLayout smileys, TextView title) {
    this.backgroundView = backgroundView;
    this.smileyGlad = smileyGlad;
    this.smileyMad = smileyMad;
    this.smileyOutstanding = smileyOutstanding;
    this.smileySad = smileySad;
    this.smileys = smileys;
    this.title = title;
  }

  public static SelectRatingViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // A null parent throws NullPointerException with the message parent. It cannot be null because
    // the layout is inflated straight into it.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent, the two-argument LayoutInflater.inflate attaches the inflated views
    // to parent.
    inflater.inflate(R.layout.select_rating_view, parent);
    // Binds against the parent, so the lookups search the parent's tree, which now contains the
    // inflated views.
    return bind(parent);
  }

  public static SelectRatingViewBinding bind(View rootView) {
    int id;
    // The eight lookups run in a fixed order, and id is updated before each one. For example, if
    // smiley_glad and smiley_mad were both absent, the break at smiley_glad leaves id as
    // R.id.smiley_glad, and only that name is reported.
    missingId: {
      id = R.id.background_view;
      // background_view is taken as a plain View, so this lookup needs no cast.
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.content;
      // content is looked up so that its absence fails the bind, even though the binding keeps no
      // field for it.
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.smiley_glad;
      ImageView smileyGlad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smileyGlad == null) {
        break missingId;
      }

      id = R.id.smiley_mad;
      ImageView smileyMad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smileyMad == null) {
        break missingId;
      }

      id = R.id.smiley_outstanding;
      ImageView smileyOutstanding = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smileyOutstanding == null) {
        break missingId;
      }

      id = R.id.smiley_sad;
      ImageView smileySad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (smileySad == null) {
        break missingId;
      }

      id = R.id.smileys;
      ConstraintLayout smileys = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smileys == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new SelectRatingViewBinding(rootView, backgroundView, content, smileyGlad, smileyMad,
          smileyOutstanding, smileySad, smileys, title);
    }
    // getResourceName converts the id of the first missing view into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
