/*
 * Abstract data-binding base for a marketing-choices section layout, holding typed references to a
 * switch, its ConstraintLayout container and a label. Instances come from the static inflate
 * methods, which let ViewDataBinding.inflateInternal inflate the layout and create the binding.
 * The concrete type is chosen by the data binding library, and the result is cast to this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankSwitch;
import se.velvivio.ui.util.ICABankTextView;

public abstract class MarketingChoicesBinding extends ViewDataBinding {

    @NonNull
    public final ICABankSwitch toggleSwitch;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ICABankTextView labelText;

    protected MarketingChoicesBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ICABankSwitch toggleSwitch, ConstraintLayout container, ICABankTextView labelText
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.toggleSwitch = toggleSwitch;
        this.container = container;
        this.labelText = labelText;
    }

    @NonNull
    @Deprecated
    public static MarketingChoicesBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // root and attachToRoot go straight to inflation. component supplies binding adapter
        // instances and may be null.
        return (MarketingChoicesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.marketing_choices_section_flat_view, root, attachToRoot, component);
    }

    @NonNull
    public static MarketingChoicesBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, which is null unless one has been set.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
