/*
 * Abstract data-binding base for an event item card layout, exposing title, subtitle and action
 * texts plus two image views. Both inflate variants go through ViewDataBinding.inflateInternal
 * with this layout id. The plain variant fills in DataBindingUtil's default component, and the
 * result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankTextView;

public abstract class SectionEventsItemCardBinding extends ViewDataBinding {

    @NonNull
    public final ICABankTextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ICABankTextView subtitleView;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ICABankTextView actionText;

    protected SectionEventsItemCardBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ICABankTextView titleView, ImageView iconView, ICABankTextView subtitleView,
        Guideline guideline, ImageView actionIcon, ICABankTextView actionText
    ) {
        // super runs first; the final view fields are assigned only after it returns.
        super(_bindingComponent, _root, _localFieldCount
        );
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.actionIcon = actionIcon;
        this.actionText = actionText;
    }

    @NonNull
    @Deprecated
    public static SectionEventsItemCardBinding inflateWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // The cast succeeds only if the library creates a subclass of this type for the layout;
        // otherwise it throws ClassCastException.
        return (SectionEventsItemCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.section_events_item_card_view, root, attachToRoot, component);
    }

    @NonNull
    public static SectionEventsItemCardBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls the deprecated variant with the default component, so callers need not supply one;
        // that component is null unless set.
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
