/*
 * View binding for the fragment_swish_settings layout, a ConstraintLayout that is used as both
 * root and container. inflate builds the tree detached, attaches it on request, and calls bind.
 * bind requires a recycler view, two buttons and a space view, checked in that order, and throws
 * naming the first one missing. The space view must be present, but it is not exposed as a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class SwishSettingsBinding {	
    private final ConstraintLayout root;
    // views
    public final ConstraintLayout container;
    public final EpoxyRecyclerView recyclerView;
    public final ICABankButton removeConnection;
    public final ICABankButton signChanges;

    private SwishSettingsBinding(ConstraintLayout root, ConstraintLayout container, EpoxyRecyclerView recyclerView,
            ICABankButton removeConnection, ICABankButton signChanges, View space) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
        this.removeConnection = removeConnection;
        this.signChanges = signChanges;
    }
    public ConstraintLayout getRoot() {
        return root;
    }
    public static SwishSettingsBinding bind(View root) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // even when every child exists. The same object later becomes both root and container.
        ConstraintLayout container = (ConstraintLayout) root;
        int id;
        // Each null lookup sets id and breaks to the error path. For example, if recyclerView and
        // removeConnection are found but signChanges is not, the message names signChanges and
        // space is never looked up.
        missingId: {
        EpoxyRecyclerView recyclerView;
        recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.recyclerView);
        if (recyclerView == null) {
            id = R.id.recyclerView;
            break missingId;
        }
        ICABankButton removeConnection;
        removeConnection = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.removeConnection);
        if (removeConnection == null) {
            id = R.id.removeConnection;
            break missingId;
        }
        ICABankButton signChanges;
        signChanges = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.signChanges);
        if (signChanges == null) {
            id = R.id.signChanges;
            break missingId;
        }
        View space;
        space = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.space);
        if (space == null) {
            id = R.id.space;
            break missingId;
        }
        return new SwishSettingsBinding(container, container, recyclerView, removeConnection, signChanges, space);
        }
        // Reached only through a break, with id holding the first missing view.
        String missingId;
        missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static SwishSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root;
        // parent may be null only when attachToRoot is false, because the true branch calls
        // parent.addView.
        root = inflater.inflate(R.layout.fragment_swish_settings, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
