/*
 * View binding for a row of two matching cards, each with a FrameLayout container, an icon and
 * three text views (primary-only, primary, secondary). inflate adds the layout directly into the
 * given parent and binds against it, so parent acts as the root. bind keeps all ten views but no
 * root, so there is no getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class TwoCardRowBinding {
  @NonNull
  public final FrameLayout cardViewOne;

  @NonNull
  public final FrameLayout cardViewTwo;

  @NonNull
  public final ImageView firstIconImageView;

  @NonNull
  public final ICABankTextView firstPrimaryOnlyTextView;

  @NonNull
  public final ICABankTextView firstPrimaryTextView;

  @NonNull
  public final ICABankTextView firstSecondaryTextView;

  @NonNull
  public final ImageView secondIconImageView;

  @NonNull
  public final ICABankTextView secondPrimaryOnlyTextView;

  @NonNull
  public final ICABankTextView secondPrimaryTextView;

  @NonNull
  public final ICABankTextView secondSecondaryTextView;

  /**
   * rootView is accepted but not stored; the other ten arguments map one to one onto fields.
   */
  private TwoCardRowBinding(@NonNull View rootView, @NonNull FrameLayout cardViewOne,
      @NonNull FrameLayout cardViewTwo, @NonNull ImageView firstIconImageView,
      @NonNull ICABankTextView firstPrimaryOnlyTextView,
      @NonNull ICABankTextView firstPrimaryTextView,
      @NonNull ICABankTextView firstSecondaryTextView, @NonNull ImageView secondIconImageView,
      @NonNull ICABankTextView secondPrimaryOnlyTextView,
      @NonNull ICABankTextView secondPrimaryTextView,
      @NonNull ICABankTextView secondSecondaryTextView) {
    this.cardViewOne = cardViewOne;
    this.cardViewTwo = cardViewTwo;
    this.firstIconImageView = firstIconImageView;
    this.firstPrimaryOnlyTextView = firstPrimaryOnlyTextView;
    this.firstPrimaryTextView = firstPrimaryTextView;
    this.firstSecondaryTextView = firstSecondaryTextView;
    this.secondIconImageView = secondIconImageView;
    this.secondPrimaryOnlyTextView = secondPrimaryOnlyTextView;
    this.secondPrimaryTextView = secondPrimaryTextView;
    this.secondSecondaryTextView = secondSecondaryTextView;
  }

  @NonNull
  public static TwoCardRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids run through the first card and then the second, each in the order container, icon,
    // primary-only, primary, secondary; a break leaves id at the first missing view. For example,
    // if both icon views are absent, the error names firstIconImageView.
    missingId: {
      id = R.id.cardViewOne;
      // Only the children of rootView are searched, so an id on rootView itself never matches, and
      // a rootView that is not a ViewGroup makes this first lookup break out.
      FrameLayout cardViewOne = ViewBindings.findChildViewById(rootView, id);
      if (cardViewOne == null) {
        break missingId;
      }

      id = R.id.cardViewTwo;
      FrameLayout cardViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewTwo == null) {
        break missingId;
      }

      id = R.id.firstIconImageView;
      ImageView firstIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconImageView == null) {
        break missingId;
      }

      id = R.id.firstPrimaryOnlyTextView;
      ICABankTextView firstPrimaryOnlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstPrimaryOnlyTextView == null) {
        break missingId;
      }

      id = R.id.firstPrimaryTextView;
      ICABankTextView firstPrimaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstPrimaryTextView == null) {
        break missingId;
      }

      id = R.id.firstSecondaryTextView;
      ICABankTextView firstSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstSecondaryTextView == null) {
        break missingId;
      }

      id = R.id.secondIconImageView;
      ImageView secondIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconImageView == null) {
        break missingId;
      }

      id = R.id.secondPrimaryOnlyTextView;
      ICABankTextView secondPrimaryOnlyTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondPrimaryOnlyTextView == null) {
        break missingId;
      }

      id = R.id.secondPrimaryTextView;
      ICABankTextView secondPrimaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondPrimaryTextView == null) {
        break missingId;
      }

      id = R.id.secondSecondaryTextView;
      ICABankTextView secondSecondaryTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondSecondaryTextView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any root type is accepted here.
      return new TwoCardRowBinding(rootView, cardViewOne, cardViewTwo, firstIconImageView,
          firstPrimaryOnlyTextView, firstPrimaryTextView, firstSecondaryTextView,
          secondIconImageView, secondPrimaryOnlyTextView, secondPrimaryTextView,
          secondSecondaryTextView);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TwoCardRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check despite the annotation: a null parent fails here with the message parent,
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent; its
    // return value is unused because bind searches parent.
    inflater.inflate(R.layout.two_card_row_view, parent);
    // bind searches every child of parent in order, so if an earlier child already holds views
    // with these ids, those are returned instead of the ones just inflated.
    return bind(parent);
  }
}
