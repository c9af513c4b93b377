/*
 * Abstract data binding for the information_flat_view layout, exposing a single information view
 * as a public final field. The protected constructor stores it after the base ViewDataBinding
 * setup, and the inflate overloads resolve the layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class InformationFlatViewBinding extends ViewDataBinding {

    @NonNull
    public final se.velvivio.ui.view.ICAInformationView informationView;

    protected InformationFlatViewBinding(Object _bindingComponent, View _root, int _localFieldCount, se.velvivio.ui.view.ICAInformationView informationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.informationView = informationView;
    }

    @NonNull
    public static InformationFlatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static InformationFlatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is passed through, so root is the attach target only when it is true.
        return ViewDataBinding.<InformationFlatViewBinding>inflateInternal(inflater, R.layout.information_flat_view, root, attachToRoot, component);
    }

}
