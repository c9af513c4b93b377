/*
 * Binds the fragment_quick_settings layout, whose only required child is an EpoxyRecyclerView
 * inside a NestedScrollView root. inflate adds the root to the parent by hand when asked and calls
 * bind, which throws a NullPointerException naming the list id if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class QuickSettingsBinding {

    @NonNull
    private final androidx.core.widget.NestedScrollView rootView;
    @NonNull
    public final com.airbnb.epoxy.EpoxyRecyclerView list;

    private QuickSettingsBinding(@NonNull androidx.core.widget.NestedScrollView rootView, @NonNull com.airbnb.epoxy.EpoxyRecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public static QuickSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives this root; a null parent cannot be combined with
        // attachToParent true.
        final View root = inflater.inflate(R.layout.fragment_quick_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickSettingsBinding bind(@NonNull View rootView) {
        // With a single lookup there is no labelled block; id is kept only to build the error
        // message.
        int id = R.id.list;
        com.airbnb.epoxy.EpoxyRecyclerView list = (com.airbnb.epoxy.EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

            // The cast assumes the layout root is a NestedScrollView.
            return new QuickSettingsBinding((androidx.core.widget.NestedScrollView) rootView, list);
    }

    @NonNull
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

}
