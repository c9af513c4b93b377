/*
 * Declares the binding type for the flat section button layout and exposes its button. Its static
 * inflate methods ask the data binding library to build the concrete binding that the library maps
 * to that layout.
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
import se.velvivio.ui.util.ICABankButton;

public abstract class SectionButtonFlatBinding
        extends ViewDataBinding {
    @NonNull
    public final ICABankButton sectionButton;

    /**
     * A subclass passes the button it found; _localFieldCount sizes the base class's tracking of
     * observed fields.
     */
    protected SectionButtonFlatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ICABankButton sectionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionButton = sectionButton;
    }

    @NonNull
    public static SectionButtonFlatBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component set on DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionButtonFlatBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding the library maps to section_button_flat_view. The
        // cast throws ClassCastException if that object is not a SectionButtonFlatBinding.
        return (SectionButtonFlatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_button_flat_view, root, attachToRoot, component);
    }
}
