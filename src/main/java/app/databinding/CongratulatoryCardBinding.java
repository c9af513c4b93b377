/*
 * Abstract data binding for the congratulatory_card layout that exposes its button, image, close
 * button and three text views as public final fields. A subclass supplies the views through the
 * protected constructor, which passes component, root and local field count to ViewDataBinding
 * before storing them. Both inflate overloads end in inflateInternal with the layout id.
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

public abstract class CongratulatoryCardBinding extends ViewDataBinding {

    @NonNull
    public final se.velvivio.ui.util.ICABankButton button;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final se.velvivio.ui.util.ICABankTextView title;
    @NonNull
    public final se.velvivio.ui.util.ICABankTextView subtitle;
    @NonNull
    public final se.velvivio.ui.util.ICABankTextView description;

    protected CongratulatoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount, se.velvivio.ui.util.ICABankButton button, android.widget.ImageView image, android.widget.ImageButton closeButton, se.velvivio.ui.util.ICABankTextView title, se.velvivio.ui.util.ICABankTextView subtitle, androidx.constraintlayout.widget.ConstraintLayout mainLayout, se.velvivio.ui.util.ICABankTextView description) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.image = image;
        this.closeButton = closeButton;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @NonNull
    public static CongratulatoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CongratulatoryCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns the binding the data binding library maps to that layout.
        return ViewDataBinding.<CongratulatoryCardBinding>inflateInternal(inflater, R.layout.congratulatory_card, root, attachToRoot, component);
    }

}
