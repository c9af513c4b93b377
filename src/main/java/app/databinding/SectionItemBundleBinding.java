/*
 * Declares the binding type for the bundle item layout, with title, subtitle, icon and amount
 * views. A subclass passes the views it found to the protected constructor. The static inflate
 * methods build the layout through the data binding library, which chooses that subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionItemBundleBinding
        extends ViewDataBinding {
    @NonNull
    public final ICABankTextView amount;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ICABankTextView subtitle;
    @NonNull
    public final ICABankTextView title;

    /**
     * Subclasses must pass views in this parameter order, title first and amount last. leadingIcon
     * and icon are both ImageView, so swapping them would still compile but store the wrong view
     * in icon.
     */
    protected SectionItemBundleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ICABankTextView title, ImageView leadingIcon, ICABankTextView subtitle, View verticalDivider, Guideline verticalGuideline, ImageView icon, ICABankTextView amount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.amount = amount;
    }

    @NonNull
    public static SectionItemBundleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which stays null unless one has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionItemBundleBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the library maps section_item_bundle_view to a
        // binding of another type.
        return (SectionItemBundleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_item_bundle_view, root, attachToRoot, component);
    }
}
