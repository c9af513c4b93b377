/*
 * Declares the binding type for a security settings row layout. It exposes the title and subtitle
 * texts, three image views and the container. Subclasses hand the views they found to the
 * protected constructor in its parameter order. inflate asks the data binding library to build the
 * layout and returns the binding the library maps to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SecuritySettingsSectionsBinding
        extends ViewDataBinding {
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView leadingIcon;
    @NonNull
    public final ICABankTextView subtitleText;
    @NonNull
    public final ICABankTextView titleText;
    @NonNull
    public final AppCompatImageView trailingIcon;

    /**
     * Parameters run guideline, titleText, leadingIcon, trailingIcon, arrowIcon, container,
     * subtitleText. Because leadingIcon and arrowIcon are both ImageView, a subclass passing them
     * in the wrong order would compile but fill each field with the other view.
     */
    protected SecuritySettingsSectionsBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount, Guideline guideline, ICABankTextView titleText,
                                              ImageView leadingIcon, AppCompatImageView trailingIcon,
                                              ImageView arrowIcon, ConstraintLayout container, ICABankTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.arrowIcon = arrowIcon;
        this.container = container;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static SecuritySettingsSectionsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SecuritySettingsSectionsBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates security_settings_sections_flat_view through the library and casts the binding
        // it maps to that layout; a binding of another type throws ClassCastException.
        return (SecuritySettingsSectionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.security_settings_sections_flat_view, root, attachToRoot, component);
    }
}
