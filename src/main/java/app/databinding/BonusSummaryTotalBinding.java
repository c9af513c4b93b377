/*
 * Holds the four text views of the bonus summary total layout and builds them through the data
 * binding base class. Both inflate overloads end in inflateInternal with that layout resource. The
 * shorter overload supplies the default binding component. The result is cast back to this
 * abstract type, so callers only ever see the four public view fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class BonusSummaryTotalBinding extends ViewDataBinding {
    public final ICABankTextView label;

    public final ICABankTextView total;

    public final ICABankTextView unit;

    public final ICABankTextView value;

    /**
     * The parameter order (label, value, unit, total) differs from the field declaration order, so
     * callers must pass the views in this order.
     */
    protected BonusSummaryTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ICABankTextView label, ICABankTextView value, ICABankTextView unit, ICABankTextView total) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.value = value;
        this.unit = unit;
        this.total = total;
    }

    public static BonusSummaryTotalBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, so apart from the component both
        // overloads build the binding the same way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BonusSummaryTotalBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails with ClassCastException if the binding mapped for this layout is not a
        // subtype of this class.
        return (BonusSummaryTotalBinding)inflateInternal(inflater, R.layout.bonus_summary_total_view, root, attachToRoot, bindingComponent);
    }
}
