/*
 * Binds the six required child views of a promotion card layout to typed fields. inflate adds the
 * layout straight into a given parent and then calls bind on that parent, so the lookups search
 * the parent's whole subtree. bind checks the views in a fixed order and builds the holder only
 * when all are found, raising a NullPointerException that names the first missing ID otherwise.
 * The holder keeps no root view and has no getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Objects;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class PromotionViewBinding {
  public final ConstraintLayout circleCard;

  public final ImageView promotionViewImage;

  public final ICABankTextView promotionViewSubTitle;

  public final ICABankTextView promotionViewTitle;

  public final View selectableOverlay;

  public final LinearLayout textContainer;

  private PromotionViewBinding(View rootView, ConstraintLayout circleCard,
      ImageView promotionViewImage, ICABankTextView promotionViewSubTitle,
      ICABankTextView promotionViewTitle, View selectableOverlay, LinearLayout textContainer) {
    this.circleCard = circleCard;
    this.promotionViewImage = promotionViewImage;
    this.promotionViewSubTitle = promotionViewSubTitle;
    this.promotionViewTitle = promotionViewTitle;
    this.selectableOverlay = selectableOverlay;
    this.textContainer = textContainer;
  }

  /**
   * Accepts any View; unlike the ScrollView-rooted bindings nothing is cast, and a missing child
   * stops the search with id naming it.
   */
  public static PromotionViewBinding bind(View rootView) {
    int id;
    id = R.id.circle_card;
    ConstraintLayout circleCard = ViewBindings.findChildViewById(rootView, R.id.circle_card);
    if (circleCard != null) {
      id = R.id.promotion_view_image;
      ImageView promotionViewImage = ViewBindings.findChildViewById(rootView, R.id.promotion_view_image);
      if (promotionViewImage != null) {
        id = R.id.promotion_view_sub_title;
        ICABankTextView promotionViewSubTitle = ViewBindings.findChildViewById(rootView, R.id.promotion_view_sub_title);
        if (promotionViewSubTitle != null) {
          id = R.id.promotion_view_title;
          ICABankTextView promotionViewTitle = ViewBindings.findChildViewById(rootView, R.id.promotion_view_title);
          if (promotionViewTitle != null) {
            id = R.id.selectable_overlay;
            View selectableOverlay = ViewBindings.findChildViewById(rootView, R.id.selectable_overlay);
            if (selectableOverlay != null) {
              id = R.id.text_container;
              LinearLayout textContainer = ViewBindings.findChildViewById(rootView, R.id.text_container);
              if (textContainer != null) {
                return new PromotionViewBinding(rootView, circleCard, promotionViewImage, promotionViewSubTitle, promotionViewTitle, selectableOverlay, textContainer);
              }
            }
          }
        }
      }
    }
    // Reached only after a null lookup; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static PromotionViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The layout is added directly to parent and bind then runs on parent, so a null parent is
    // rejected here, with the message parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so no separate addView call is needed.
    inflater.inflate(R.layout.cms_promotion_view, parent);
    // Binds against parent, not against the inflated layout, so the child IDs are searched among
    // everything parent holds.
    return PromotionViewBinding.bind(parent);
  }
}
