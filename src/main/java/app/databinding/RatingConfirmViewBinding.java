/*
 * Looks up the views of a rating prompt by id and keeps the six that callers use: a background,
 * two buttons, an image and two text views. inflate adds the layout's contents straight into the
 * given parent and then binds against that parent, so the parent acts as the root. bind checks the
 * views in a fixed order and fails on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Objects;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import androidx.viewbinding.ViewBindings;

public final class RatingConfirmViewBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ICABankButton laterButton;

  @NonNull
  public final ICABankButton yesButton;

  @NonNull
  public final ImageView smileyImage;

  @NonNull
  public final TextView subTitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The root and the content layout are required arguments but are not stored; content is only
   * checked for presence in bind.
   */
  private RatingConfirmViewBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull ICABankButton laterButton, @NonNull ICABankButton yesButton,
      @NonNull LinearLayout content, @NonNull ImageView smileyImage,
      @NonNull TextView subTitleText, @NonNull TextView titleText) {
    this.backgroundView = backgroundView;
    this.laterButton = laterButton;
    this.yesButton = yesButton;
    this.smileyImage = smileyImage;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  /**
   * parent must be non-null because the inflated views are attached to it and then looked up under
   * it. A null parent fails at once with a NullPointerException naming parent.
   */
  @NonNull
  public static RatingConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This two-argument LayoutInflater call attaches the inflated views to parent.
    inflater.inflate(R.layout.rating_confirm_view, parent);
    return bind(parent);
  }

  /**
   * Each lookup records its id first, so a break out of the labeled block reports the view that
   * was not found. Example: if button_later is absent, id still holds R.id.button_later when the
   * block ends, and the exception message ends with that resource's name.
   */
  @NonNull
  public static RatingConfirmViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, R.id.background_view);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.button_later;
      ICABankButton laterButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.button_later);
      if (laterButton == null) {
        break missingId;
      }

      id = R.id.button_yes;
      ICABankButton yesButton = (ICABankButton) ViewBindings.findChildViewById(rootView, R.id.button_yes);
      if (yesButton == null) {
        break missingId;
      }

      id = R.id.content;
      // content must exist even though the binding keeps no reference to it.
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.smiley;
      ImageView smileyImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.smiley);
      if (smileyImage == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.sub_title);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (titleText == null) {
        break missingId;
      }

      return new RatingConfirmViewBinding(rootView, backgroundView, laterButton, yesButton, content,
          smileyImage, subTitleText, titleText);
    }
    // Reached only after a break. getResourceName turns the recorded id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
