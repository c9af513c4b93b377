/*
 * Data binding class for R.layout.empty_space_view that exposes no child views; inflate uses the
 * default component and leaves inflation and any attaching to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class EmptySpaceViewBinding extends ViewDataBinding {
    /**
     * Passes the local field count straight to ViewDataBinding and adds no fields of its own.
     */
    protected EmptySpaceViewBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    public static EmptySpaceViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmptySpaceViewBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.empty_space_view, root, attachToRoot, bindingComponent);
    }
}
