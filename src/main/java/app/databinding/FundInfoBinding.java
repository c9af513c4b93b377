/*
 * Collects the eleven views of a fund information panel from an already inflated view tree rooted
 * at a LinearLayout. bind looks up each view by id in a fixed order and builds the holder only
 * once all of them are found. The first id that is absent is turned into its resource name and
 * thrown as a NullPointerException, so a partly matching layout never produces a holder with null
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;
import se.velvivio.ui.widget.RatingBarVector;

public final class FundInfoBinding {
  @NonNull
  public final ICABankTextView administrationFee;

  @NonNull
  public final ICABankTextView buyFee;

  @NonNull
  public final ICABankTextView category;

  @NonNull
  public final ICABankTextView morningstarRatingMissing;

  @NonNull
  public final ICABankTextView netAssetValue;

  /**
   * A platform RatingBar, unlike sustainabilityRating, which uses the project's RatingBarVector.
   */
  @NonNull
  public final RatingBar rating;

  @NonNull
  public final ICABankTextView risk;

  @NonNull
  public final ICABankTextView sellFee;

  @NonNull
  public final RatingBarVector sustainabilityRating;

  @NonNull
  public final ICABankTextView sustainabilityRatingMissing;

  @NonNull
  public final ICABankTextView yearlyFee;

  /**
   * rootView arrives as a LinearLayout; bind does that cast only after every lookup has succeeded.
   */
  private FundInfoBinding(@NonNull LinearLayout rootView, @NonNull ICABankTextView administrationFee,
      @NonNull ICABankTextView buyFee, @NonNull ICABankTextView category,
      @NonNull ICABankTextView morningstarRatingMissing, @NonNull ICABankTextView netAssetValue,
      @NonNull RatingBar rating, @NonNull ICABankTextView risk, @NonNull ICABankTextView sellFee,
      @NonNull RatingBarVector sustainabilityRating,
      @NonNull ICABankTextView sustainabilityRatingMissing,
      @NonNull ICABankTextView yearlyFee) {
    this.administrationFee = administrationFee;
    this.buyFee = buyFee;
    this.category = category;
    this.morningstarRatingMissing = morningstarRatingMissing;
    this.netAssetValue = netAssetValue;
    this.rating = rating;
    this.risk = risk;
    this.sellFee = sellFee;
    this.sustainabilityRating = sustainabilityRating;
    this.sustainabilityRatingMissing = sustainabilityRatingMissing;
    this.yearlyFee = yearlyFee;
  }

  @NonNull
  public static FundInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup sets id first, so a failure leaves id naming exactly the view that was absent.
      id = R.id.administration_fee;
      ICABankTextView administrationFee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (administrationFee == null) {
        break missingId;
      }

      id = R.id.buy_fee;
      ICABankTextView buyFee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (buyFee == null) {
        break missingId;
      }

      id = R.id.category;
      ICABankTextView category = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      // The rating views and their matching *_missing text views are all required, so the layout
      // must contain both forms side by side.
      id = R.id.morningstar_rating_missing;
      ICABankTextView morningstarRatingMissing = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (morningstarRatingMissing == null) {
        break missingId;
      }

      id = R.id.net_asset_value;
      ICABankTextView netAssetValue = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (netAssetValue == null) {
        break missingId;
      }

      id = R.id.rating;
      // findChildViewById returns its result as the declared type; a view with this id that is not
      // a RatingBar fails with ClassCastException, not the missing-view error.
      RatingBar rating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.risk;
      ICABankTextView risk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (risk == null) {
        break missingId;
      }

      id = R.id.sell_fee;
      ICABankTextView sellFee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sellFee == null) {
        break missingId;
      }

      id = R.id.sustainability_rating;
      RatingBarVector sustainabilityRating = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sustainabilityRating == null) {
        break missingId;
      }

      id = R.id.sustainability_rating_missing;
      ICABankTextView sustainabilityRatingMissing = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sustainabilityRatingMissing == null) {
        break missingId;
      }

      id = R.id.yearly_fee;
      ICABankTextView yearlyFee = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (yearlyFee == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type throws ClassCastException
      // even when all eleven children exist.
      return new FundInfoBinding((LinearLayout) rootView, administrationFee, buyFee, category,
          morningstarRatingMissing, netAssetValue, rating, risk, sellFee, sustainabilityRating,
          sustainabilityRatingMissing, yearlyFee);
    }
    // For example, with every view present except sell_fee, the block breaks at the sell_fee check
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
