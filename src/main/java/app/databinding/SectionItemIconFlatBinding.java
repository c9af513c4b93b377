/*
 * Abstract data binding for the section_item_icon_flat_view layout, exposing an icon, a right icon
 * and four text views (title, subtitle, caption, footer) as public final fields. The protected
 * constructor runs the ViewDataBinding setup and then stores the views. The inflate overloads load
 * the layout through inflateInternal.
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

public abstract class SectionItemIconFlatBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView rightIcon;
    /**
     * The only text field typed as the app's own text view rather than android.widget.TextView, so
     * callers can use that type's members directly.
     */
    @NonNull
    public final se.velvivio.ui.util.ICABankTextView subtitle;
    @NonNull
    public final android.widget.TextView caption;
    @NonNull
    public final android.widget.TextView footer;

    protected SectionItemIconFlatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, View iconSpace, android.widget.TextView title, android.widget.ImageView rightIcon, se.velvivio.ui.util.ICABankTextView subtitle, android.widget.TextView caption, android.widget.TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.rightIcon = rightIcon;
        this.subtitle = subtitle;
        this.caption = caption;
        this.footer = footer;
    }

    @NonNull
    public static SectionItemIconFlatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which stays null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionItemIconFlatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded, so the view joins root only when it is true.
        return ViewDataBinding.<SectionItemIconFlatBinding>inflateInternal(inflater, R.layout.section_item_icon_flat_view, root, attachToRoot, component);
    }

}
