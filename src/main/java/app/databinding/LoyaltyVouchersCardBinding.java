/*
 * Holds the views of the loyalty vouchers card as an abstract data binding type: title, value and
 * detail text, a divider, the card layout and an EpoxyRecyclerView for the vouchers. Creation goes
 * through inflate, which resolves to inflateInternal with that card layout and casts the result
 * back to this type. The shorter overload fills in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class LoyaltyVouchersCardBinding extends ViewDataBinding {
    public final ConstraintLayout cardLayout;

    public final ICABankTextView detailText;

    public final View dividerView;

    public final ICABankTextView titleText;

    public final ICABankTextView valueText;

    public final EpoxyRecyclerView voucherList;

    /**
     * Parameters arrive in a different order from the field declarations (title, divider, card,
     * value, detail, list), so a subclass must pass them in exactly this order. The three text
     * views share a type, so a swap would compile but bind the wrong views.
     */
    protected LoyaltyVouchersCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ICABankTextView titleText, View dividerView, ConstraintLayout cardLayout,
            ICABankTextView valueText, ICABankTextView detailText,
            EpoxyRecyclerView voucherList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.dividerView = dividerView;
        this.cardLayout = cardLayout;
        this.valueText = valueText;
        this.detailText = detailText;
        this.voucherList = voucherList;
    }

    public static LoyaltyVouchersCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, making the two overloads equivalent apart from
        // that argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoyaltyVouchersCardBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A ClassCastException follows if the layout's mapped binding is not a subtype of this
        // class.
        return (LoyaltyVouchersCardBinding)inflateInternal(inflater, R.layout.my_loyalty_vouchers_card, root, attachToRoot, bindingComponent);
    }
}
