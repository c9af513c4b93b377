/*
 * Binds a LinearLayout root whose three children are included layouts, each wrapped in its own
 * binding. bind finds each include's root by id and hands it straight to that include's bind. Only
 * after all three succeed are the sub-bindings passed to the constructor. Callers reach the
 * included views through developmentLayout, overviewLayout and tradingHoursLayout, not directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import se.velvivio.R;

public final class FragmentFundDetailsContentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentDevelopmentContainerBinding developmentLayout;

  @NonNull
  public final OverviewContainerBinding overviewLayout;

  @NonNull
  public final TradingHoursContainerBinding tradingHoursLayout;

  private FragmentFundDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull ContentDevelopmentContainerBinding developmentLayout,
      @NonNull OverviewContainerBinding overviewLayout,
      @NonNull TradingHoursContainerBinding tradingHoursLayout) {
    this.rootView = rootView;
    this.developmentLayout = developmentLayout;
    this.overviewLayout = overviewLayout;
    this.tradingHoursLayout = tradingHoursLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFundDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only when requested and only after inflation, so the returned tree is
    // always the layout's own root.
    View root = inflater.inflate(R.layout.fragment_fund_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFundDetailsContentBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so the thrown message names the include that was missing.
    int id;
    missingId: {
      id = R.id.development_layout;
      View developmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (developmentLayout == null) {
        break missingId;
      }
      // Built as soon as its view is found, before the next lookup. If a later id is missing, this
      // sub-binding is dropped and only the exception leaves bind.
      ContentDevelopmentContainerBinding binding_developmentLayout = ContentDevelopmentContainerBinding.bind(developmentLayout);

      id = R.id.overview_layout;
      View overviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (overviewLayout == null) {
        break missingId;
      }
      OverviewContainerBinding binding_overviewLayout = OverviewContainerBinding.bind(overviewLayout);

      id = R.id.trading_hours_layout;
      View tradingHoursLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradingHoursLayout == null) {
        break missingId;
      }
      TradingHoursContainerBinding binding_tradingHoursLayout = TradingHoursContainerBinding.bind(tradingHoursLayout);

      // rootView must be a LinearLayout; the cast throws ClassCastException otherwise.
      return new FragmentFundDetailsContentBinding((LinearLayout) rootView,
          binding_developmentLayout, binding_overviewLayout, binding_tradingHoursLayout);
    }
    // Converts the last id tried into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
