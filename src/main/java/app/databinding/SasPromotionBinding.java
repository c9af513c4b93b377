/*
 * View binding for sas_promotion_view, whose content is inflated straight into a caller-supplied
 * parent. bind expects the circle card, a placeholder image and an SASCollectorAd among the given
 * view's descendants, checks them in that order and throws NullPointerException naming the first
 * one not found, so every public field of a returned binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.viewbinding.ViewBindings;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralnoro.mkt.mobile.sdk.ads.SASCollectorAd;

import java.util.Objects;

import se.velvivio.R;

public final class SasPromotionBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final SASCollectorAd adView;

  private SasPromotionBinding(@NonNull View rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView placeholderImage, @NonNull SASCollectorAd adView) {
    this.rootLayout = rootLayout;
    this.placeholderImage = placeholderImage;
    this.adView = adView;
  }

  @NonNull
  public static SasPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflates with parent as the root and attaches the result to it; the returned view is not
    // used.
    inflater.inflate(R.layout.sas_promotion_view, parent);
    // Binds against parent rather than a separate inflated root, so the lookups search all of
    // parent's children, including any that were already there.
    return bind(parent);
  }

  @NonNull
  public static SasPromotionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so the exception after the block names the view that
    // was missing.
    missingId: {
      id = R.id.circle_card;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.circle_card);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.loading_place_holder;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, R.id.loading_place_holder);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.sas_collector_ad;
      SASCollectorAd adView = ViewBindings.findChildViewById(rootView, R.id.sas_collector_ad);
      if (adView == null) {
        break missingId;
      }

      return new SasPromotionBinding(rootView, rootLayout, placeholderImage, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
