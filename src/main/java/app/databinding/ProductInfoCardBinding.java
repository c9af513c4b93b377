/*
 * Abstract data binding for the product_info_card_view layout that exposes an ICABankButton and an
 * ICAInformationView. Both inflate overloads go through ViewDataBinding.inflateInternal and cast
 * the binding it returns to this type. The shorter overload supplies the library's default
 * component. The constructor receives the root ConstraintLayout as well, but keeps only the two
 * views as fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;

public abstract class ProductInfoCardBinding extends ViewDataBinding {
    // views
    public final ICABankButton button;
    public final ICAInformationView informationView;

    protected ProductInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ICABankButton button
        , ICAInformationView informationView
        , ConstraintLayout root
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.informationView = informationView;
    }
    public static ProductInfoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProductInfoCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding returned for product_info_card_view is not a
        // ProductInfoCardBinding.
        return (ProductInfoCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.product_info_card_view, root, attachToRoot, component);
    }
}
