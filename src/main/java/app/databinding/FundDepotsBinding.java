/*
 * Binds the fragment_fund_depots layout: an included button layout wrapped in its own
 * FundsButtonsBinding, plus two LinearLayouts, a depot list and a no-depots layout. inflate adds
 * the root by hand when asked and delegates to bind. bind resolves the three ids in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class FundDepotsBinding {

    @NonNull
    private final android.widget.LinearLayout rootView;
    /**
     * Views of the included layout are reached through this nested binding, not as fields here.
     */
    @NonNull
    public final FundsButtonsBinding fundDepotList;
    @NonNull
    public final android.widget.LinearLayout depotList;
    @NonNull
    public final android.widget.LinearLayout noDepotsLayout;

    private FundDepotsBinding(@NonNull android.widget.LinearLayout rootView, @NonNull FundsButtonsBinding fundDepotList, @NonNull android.widget.LinearLayout depotList, @NonNull android.widget.LinearLayout noDepotsLayout) {
        this.rootView = rootView;
        this.fundDepotList = fundDepotList;
        this.depotList = depotList;
        this.noDepotsLayout = noDepotsLayout;
    }

    @NonNull
    public static FundDepotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true the parent must be non-null for
        // addView.
        final View root = inflater.inflate(R.layout.fragment_fund_depots, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FundDepotsBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the missing one.
        int id;
        missingId: {
            id = R.id.fund_depot_list;
            // Looked up as a plain View because it is the root of the included layout, whose own
            // binding is built next.
            View fundDepotListView = ViewBindings.findChildViewById(rootView, R.id.fund_depot_list);
            if (fundDepotListView == null) {
                break missingId;
            }
            FundsButtonsBinding fundDepotListVar = FundsButtonsBinding.bind(fundDepotListView);
            id = R.id.layout_depot_list;
            android.widget.LinearLayout depotList = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_depot_list);
            if (depotList == null) {
                break missingId;
            }
            id = R.id.layout_no_depots;
            android.widget.LinearLayout noDepotsLayout = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_no_depots);
            if (noDepotsLayout == null) {
                break missingId;
            }

            // Requires a LinearLayout root; the cast throws otherwise.
            return new FundDepotsBinding((android.widget.LinearLayout) rootView, fundDepotListVar, depotList, noDepotsLayout);
        }
        // Example: if layout_depot_list is absent, id still holds R.id.layout_depot_list and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }

}
