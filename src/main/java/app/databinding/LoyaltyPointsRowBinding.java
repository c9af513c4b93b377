/*
 * View binding for the loyalty_history_points_row layout, exposing its points label and value text
 * views. inflate adds the layout's views into the given parent and binds against that parent. bind
 * throws if either view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class LoyaltyPointsRowBinding {
  @NonNull
  public final ICABankTextView pointsText;

  @NonNull
  public final ICABankTextView pointsValue;

  private LoyaltyPointsRowBinding(@NonNull View rootView, @NonNull ICABankTextView pointsText,
      @NonNull ICABankTextView pointsValue) {
    this.pointsText = pointsText;
    this.pointsValue = pointsValue;
  }

  @NonNull
  public static LoyaltyPointsRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null root makes this inflate attach the row to parent, so the lookups in bind find the
    // row's views inside parent.
    inflater.inflate(R.layout.loyalty_history_points_row, parent);
    return bind(parent);
  }

  @NonNull
  public static LoyaltyPointsRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run with points_text first and points_value second; when the block is left, id still
    // holds the one that failed.
    missingId: {
      id = R.id.points_text;
      ICABankTextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.points_value;
      ICABankTextView pointsValue = ViewBindings.findChildViewById(rootView, id);
      if (pointsValue == null) {
        break missingId;
      }

      return new LoyaltyPointsRowBinding(rootView, pointsText, pointsValue);
    }
    // The resource name of the failed id becomes part of the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
