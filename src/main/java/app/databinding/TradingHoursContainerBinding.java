/*
 * Wraps a trading hours container whose root is a LinearLayout. Its one required child,
 * content_trading_hours, is bound through ExpandableListViewBinding and exposed as content.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import se.velvivio.R;
import androidx.viewbinding.ViewBindings;

public final class TradingHoursContainerBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ExpandableListViewBinding content;

  private TradingHoursContainerBinding(@NonNull LinearLayout rootLayout,
      @NonNull ExpandableListViewBinding tradingHours) {
    this.rootLayout = rootLayout;
    this.content = tradingHours;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TradingHoursContainerBinding bind(@NonNull View rootView) {
    // There is only one lookup, so no labeled block is needed. A missing child throws
    // NullPointerException carrying the full resource name.
    View view = ViewBindings.findChildViewById(rootView, R.id.content_trading_hours);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.content_trading_hours)));
    }
    ExpandableListViewBinding binding_tradingHours = ExpandableListViewBinding.bind(view);

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new TradingHoursContainerBinding((LinearLayout) rootView, binding_tradingHours);
  }
}
