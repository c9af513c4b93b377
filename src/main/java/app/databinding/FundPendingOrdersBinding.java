/*
 * Keeps the three views of the pending fund orders screen. inflate builds
 * fragment_fund_pending_orders detached, attaches it on request and calls bind, which requires
 * fund_orders, pending_fund_orders_view and show_fund_list in that order and throws an error
 * naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.widget.ExpandableHeightListView;
import androidx.viewbinding.ViewBindings;

public final class FundPendingOrdersBinding {
    private final ScrollView root;

    public final ExpandableHeightListView fundOrdersList;

    public final LinearLayout pendingFundOrdersLayout;

    public final ICABankButton showFundListButton;

    /**
     * Every parameter is stored, so the binding exposes all the views that bind checks, plus the
     * root.
     */
    private FundPendingOrdersBinding(ScrollView rootView, ExpandableHeightListView orders,
                                     LinearLayout pendingOrdersView,
                                     ICABankButton showFundListBtn) {
        this.root = rootView;
        this.fundOrdersList = orders;
        this.pendingFundOrdersLayout = pendingOrdersView;
        this.showFundListButton = showFundListBtn;
    }

    public ScrollView getRoot() {
        return root;
    }

    public static FundPendingOrdersBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_fund_pending_orders, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundPendingOrdersBinding bind(View rootView) {
        int id;
        id = R.id.fund_orders;
        ExpandableHeightListView fundOrders = (ExpandableHeightListView) ViewBindings.findChildViewById(rootView, id);
        if (fundOrders != null) {
            id = R.id.pending_fund_orders_view;
            LinearLayout pendingFundOrders = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (pendingFundOrders != null) {
                id = R.id.show_fund_list;
                ICABankButton showFundList = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
                if (showFundList != null) {
                    // Reached only when all three views exist; rootView must be a ScrollView, or
                    // the cast throws ClassCastException.
                    return new FundPendingOrdersBinding((ScrollView) rootView, fundOrders, pendingFundOrders, showFundList);
                }
            }
        }
        // id still holds the failing lookup; for example, with fund_orders present but
        // pending_fund_orders_view missing, the message names pending_fund_orders_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
