/*
 * Exposes the message text view of the loader layout as an abstract data binding type. Both
 * inflate overloads reach inflateInternal with the loader layout. The shorter one supplies
 * DataBindingUtil's default component, and the result is cast back to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;

public abstract class LoaderViewBinding extends ViewDataBinding {
    /**
     * The only view kept as a field; callers reach the rest of the layout through the root.
     */
    public final TextView messageText;

    protected LoaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar loaderImage, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
    }

    public static LoaderViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, so it behaves like the deprecated overload called
        // with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoaderViewBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Throws ClassCastException if the binding mapped for the loader layout is not a subtype
        // of this class.
        return (LoaderViewBinding)inflateInternal(inflater, R.layout.loader_view, root, attachToRoot, bindingComponent);
    }
}
