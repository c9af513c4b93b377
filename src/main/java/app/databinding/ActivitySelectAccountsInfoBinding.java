/*
 * Gives typed access to the views of the activity_select_accounts_info layout. inflate builds the
 * view tree from that layout and hands its root to bind. bind looks up twelve child ids in a fixed
 * order and calls the private constructor only after all of them are found. The public fields and
 * getRoot then expose the found views. A binding object is never created with a required view
 * absent: a failed lookup ends in an exception, not a half-filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class ActivitySelectAccountsInfoBinding {
  /**
   * Holds the view given to bind, not any parent it was attached to; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICABankButton button;

  @NonNull
  public final ICABankButton buttonLeft;

  @NonNull
  public final ICABankButton buttonRight;

  @NonNull
  public final ConstraintLayout infoContainer;

  @NonNull
  public final ICABankTextView infoTitleTextView;

  @NonNull
  public final ConstraintLayout newInfoContainer;

  @NonNull
  public final ICABankTextView titleTextView;

  /**
   * Receives every view that bind found. Only the root and the seven public views are stored; the
   * guideline, the two image views and the two plain text views are taken as arguments and not
   * kept.
   */
  private ActivitySelectAccountsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICABankButton button, @NonNull ICABankButton buttonLeft,
      @NonNull ICABankButton buttonRight, @NonNull Guideline guideline,
      @NonNull ImageView image, @NonNull ConstraintLayout infoContainer,
      @NonNull ImageView infoImage, @NonNull TextView infoTitle,
      @NonNull ICABankTextView infoTitleTextView, @NonNull ConstraintLayout newInfoContainer,
      @NonNull TextView newTitle, @NonNull ICABankTextView titleTextView) {
    this.rootView = rootView;
    this.button = button;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.infoContainer = infoContainer;
    this.infoTitleTextView = infoTitleTextView;
    this.newInfoContainer = newInfoContainer;
    this.titleTextView = titleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout_ attributes are not resolved
   * against any parent.
   */
  @NonNull
  public static ActivitySelectAccountsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectAccountsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching, so the call returns the layout's own
    // root rather than the parent; the root is added by hand afterwards. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_accounts_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectAccountsInfoBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break the message below names exactly the view that was
    // missing.
    int id;
    // Each lookup leaves this block with break on null, so reaching the return means all twelve
    // views were found. Example: if buttonRight is absent, id is R.id.buttonRight when control
    // jumps to the message, and the nine later lookups never run.
    missingId: {
      id = R.id.button;
      ICABankButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonLeft;
      ICABankButton buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      ICABankButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ConstraintLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.infoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.infoTitle;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.infoTitleTextView;
      ICABankTextView infoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTitleTextView == null) {
        break missingId;
      }

      id = R.id.newInfoContainer;
      ConstraintLayout newInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (newInfoContainer == null) {
        break missingId;
      }

      id = R.id.newTitle;
      TextView newTitle = ViewBindings.findChildViewById(rootView, id);
      if (newTitle == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      ICABankTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another view type throws
      // ClassCastException here even when every child was found.
      return new ActivitySelectAccountsInfoBinding((ConstraintLayout) rootView, button, buttonLeft,
          buttonRight, guideline, image, infoContainer, infoImage, infoTitle, infoTitleTextView,
          newInfoContainer, newTitle, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
