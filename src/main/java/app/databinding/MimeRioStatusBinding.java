/*
 * View binding for a status view with a progress bar, its container and four text views. inflate
 * adds the layout straight into the given parent and then binds against that parent, so the parent
 * acts as the root. The binding keeps no root reference and has no getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.view.ICAProgressBar;

public final class MimeRioStatusBinding {
  @NonNull
  public final ICAProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarContainer;

  @NonNull
  public final TextView maxBonusText;

  @NonNull
  public final TextView statusBarTextLeft;

  @NonNull
  public final TextView statusBarTextRight;

  @NonNull
  public final TextView statusBarTitle;

  /**
   * rootView is part of the signature but is not stored.
   */
  private MimeRioStatusBinding(@NonNull View rootView, @NonNull ICAProgressBar progressBar,
      @NonNull ConstraintLayout progressBarContainer, @NonNull TextView maxBonusText,
      @NonNull TextView statusBarTextLeft, @NonNull TextView statusBarTextRight,
      @NonNull TextView statusBarTitle) {
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.maxBonusText = maxBonusText;
    this.statusBarTextLeft = statusBarTextLeft;
    this.statusBarTextRight = statusBarTextRight;
    this.statusBarTitle = statusBarTitle;
  }

  @NonNull
  public static MimeRioStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // progressBar comes from R.id.bank_bonus_progress_bar and progressBarContainer from
      // R.id.bonus_progress_bar_container; the other fields match their ids.
      id = R.id.bank_bonus_progress_bar;
      // Only the root's children are searched, so a missing id, or a root that is not a ViewGroup,
      // breaks out with the id set above.
      ICAProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.bonus_progress_bar_container;
      ConstraintLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.max_bonus_text;
      TextView maxBonusText = ViewBindings.findChildViewById(rootView, id);
      if (maxBonusText == null) {
        break missingId;
      }

      id = R.id.status_bar_text_left;
      TextView statusBarTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (statusBarTextLeft == null) {
        break missingId;
      }

      id = R.id.status_bar_text_right;
      TextView statusBarTextRight = ViewBindings.findChildViewById(rootView, id);
      if (statusBarTextRight == null) {
        break missingId;
      }

      id = R.id.status_bar_title;
      TextView statusBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusBarTitle == null) {
        break missingId;
      }

      return new MimeRioStatusBinding(rootView, progressBar, progressBarContainer, maxBonusText,
          statusBarTextLeft, statusBarTextRight, statusBarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MimeRioStatusBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the message
    // parent instead of inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views to parent; its
    // return value is unused because the lookups go through parent.
    inflater.inflate(R.layout.bank_bonus_status_view, parent);
    // Children of parent are searched in order, so a view with one of these ids in an earlier
    // child of parent is returned instead of the one just inflated.
    return bind(parent);
  }
}
