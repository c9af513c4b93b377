/*
 * Binds the R.layout.loyalty_history_group layout by inflating it straight into a caller-supplied
 * parent and then looking up its eight views inside that parent. There is no root field or
 * getRoot: inflate attaches the layout's content to parent and binds against parent, so the views
 * found are whichever descendants of parent carry these IDs. bind checks the IDs in a fixed order
 * and throws on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class LoyaltyHistoryGroupBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ICABankTextView headerText;

  @NonNull
  public final LinearLayout pointsList;

  @NonNull
  public final ICABankTextView sumAmount;

  @NonNull
  public final ICABankTextView sumPoints;

  @NonNull
  public final ConstraintLayout sumPointsContainer;

  @NonNull
  public final ICABankTextView sumPointsText;

  @NonNull
  public final ICABankTextView titleText;

  /**
   * rootView is accepted but not stored; all eight child views are kept as public fields.
   */
  private LoyaltyHistoryGroupBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull ICABankTextView headerText, @NonNull LinearLayout pointsList,
      @NonNull ICABankTextView sumAmount, @NonNull ICABankTextView sumPoints,
      @NonNull ConstraintLayout sumPointsContainer, @NonNull ICABankTextView sumPointsText,
      @NonNull ICABankTextView titleText) {
    this.divider = divider;
    this.headerText = headerText;
    this.pointsList = pointsList;
    this.sumAmount = sumAmount;
    this.sumPoints = sumPoints;
    this.sumPointsContainer = sumPointsContainer;
    this.sumPointsText = sumPointsText;
    this.titleText = titleText;
  }

  @NonNull
  public static LoyaltyHistoryGroupBinding bind(@NonNull View view) {
    int id;
    // id is set before each search, so a break leaves it naming the view that was not found; if
    // points_list is missing, for instance, the checks end there and sum_amount and the later IDs
    // are never looked up.
    missingId: {
      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.header_text;
      ICABankTextView headerText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.points_list;
      LinearLayout pointsList = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (pointsList == null) {
        break missingId;
      }

      id = R.id.sum_amount;
      ICABankTextView sumAmount = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (sumAmount == null) {
        break missingId;
      }

      id = R.id.sum_points;
      ICABankTextView sumPoints = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (sumPoints == null) {
        break missingId;
      }

      id = R.id.sum_points_container;
      ConstraintLayout sumPointsContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (sumPointsContainer == null) {
        break missingId;
      }

      id = R.id.sum_points_text;
      ICABankTextView sumPointsText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (sumPointsText == null) {
        break missingId;
      }

      id = R.id.title_text;
      ICABankTextView titleText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }

      return new LoyaltyHistoryGroupBinding(view, divider, headerText, pointsList, sumAmount,
          sumPoints, sumPointsContainer, sumPointsText, titleText);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoyaltyHistoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, because the layout is always attached to a real parent here and this class
    // offers no unattached inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, and bind is then given parent
    // instead of the inflated result.
    inflater.inflate(R.layout.loyalty_history_group, parent);
    return bind(parent);
  }
}
