/*
 * Finds the seven text views of the fund pending order details screen under a scroll view root and
 * keeps them in final fields. inflate creates the layout and hands its root to bind. bind looks
 * the views up in a fixed order and either returns a filled binding or throws naming the first id
 * it could not find. There is no dirty tracking or rebinding, so the fields never change after
 * bind returns.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public final class FundPendingOrderDetailsBinding {
    /**
     * Exposed only through getRoot. It is the same view that bind received, cast to ScrollView.
     */
    private final ScrollView rootView;

    public final ICABankTextView header;

    public final ICABankTextView orderDate;

    public final ICABankTextView orderId;

    public final ICABankTextView orderType;

    public final ICABankTextView status;

    public final ICABankTextView value;

    public final ICABankTextView valueText;

    private FundPendingOrderDetailsBinding(ScrollView rootView, ICABankTextView header, ICABankTextView orderDate,
            ICABankTextView orderId, ICABankTextView orderType, ICABankTextView status, ICABankTextView value,
            ICABankTextView valueText) {
        this.rootView = rootView;
        this.header = header;
        this.orderDate = orderDate;
        this.orderId = orderId;
        this.orderType = orderType;
        this.status = status;
        this.value = value;
        this.valueText = valueText;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FundPendingOrderDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root rather than the
        // parent. Attaching happens by hand afterwards, which keeps bind working on the scroll
        // view. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.fragment_fund_pending_order_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FundPendingOrderDetailsBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run top to bottom. For example, if both order_date and status are absent, the
        // error names order_date because that check comes first.
        missingId: {
            id = R.id.header;
            ICABankTextView header = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.order_date;
            ICABankTextView orderDate = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderDate == null) {
                break missingId;
            }

            id = R.id.order_id;
            ICABankTextView orderId = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderId == null) {
                break missingId;
            }

            id = R.id.order_type;
            ICABankTextView orderType = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orderType == null) {
                break missingId;
            }

            id = R.id.status;
            ICABankTextView status = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.value;
            ICABankTextView value = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            id = R.id.value_text;
            ICABankTextView valueText = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded. The cast requires the root itself to
            // be a ScrollView, otherwise a ClassCastException is thrown instead of the
            // missing-view error.
            return new FundPendingOrderDetailsBinding((ScrollView) rootView, header, orderDate, orderId,
                    orderType, status, value, valueText);
        }
        // getResourceName turns the int id into its full package:type/entry name, which the
        // NullPointerException then carries as its message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
