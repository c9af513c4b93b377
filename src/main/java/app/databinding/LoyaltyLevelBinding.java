/*
 * Abstract data binding for the loyalty_level_view layout, which has a header and three text
 * lines. Its inflate overloads get the binding through ViewDataBinding.inflateInternal and cast it
 * to this type. They use the default component unless one is passed in. Of the views the
 * constructor receives, only firstText, secondText and thirdText are kept as public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class LoyaltyLevelBinding extends ViewDataBinding {
    // views
    public final ICABankTextView firstText;
    public final ICABankTextView secondText;
    public final ICABankTextView thirdText;

    protected LoyaltyLevelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ICABankTextView headerText
        , ICABankTextView firstText
        , ICABankTextView secondText
        , ICABankTextView thirdText
        , ConstraintLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
    public static LoyaltyLevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses whatever DataBindingUtil.getDefaultComponent returns, which is null when no default
        // component has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoyaltyLevelBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (LoyaltyLevelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.loyalty_level_view, root, attachToRoot, component);
    }
}
