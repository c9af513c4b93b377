/*
 * Abstract data binding for the section_events_header_card_view layout, exposing a title and a
 * subtitle text view as public final fields. The protected constructor passes component, root and
 * local field count to ViewDataBinding before storing both views. The inflate overloads load the
 * layout through inflateInternal.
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

public abstract class SectionEventsHeaderBinding extends ViewDataBinding {

    @NonNull
    public final se.velvivio.ui.util.ICABankTextView title;
    @NonNull
    public final se.velvivio.ui.util.ICABankTextView subtitle;

    protected SectionEventsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, se.velvivio.ui.util.ICABankTextView title, se.velvivio.ui.util.ICABankTextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static SectionEventsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SectionEventsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout name differs from the class name; inflateInternal returns the binding mapped
        // to that layout.
        return ViewDataBinding.<SectionEventsHeaderBinding>inflateInternal(inflater, R.layout.section_events_header_card_view, root, attachToRoot, component);
    }

}
