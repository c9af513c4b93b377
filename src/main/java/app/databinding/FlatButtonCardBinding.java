/*
 * Abstract data binding for the flat_button_card_view layout that exposes its single
 * ICABankButton. The three-argument inflate passes the library's default binding component to the
 * deprecated overload. That overload lets ViewDataBinding.inflateInternal inflate the layout and
 * return the binding mapped to it, then casts that binding to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public abstract class FlatButtonCardBinding extends ViewDataBinding {
    // views
    public final ICABankButton button;

    protected FlatButtonCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ICABankButton button
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    public static FlatButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FlatButtonCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Throws ClassCastException if the binding that inflateInternal returns for
        // flat_button_card_view is not a FlatButtonCardBinding.
        return (FlatButtonCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.flat_button_card_view, root, attachToRoot, component);
    }
}
