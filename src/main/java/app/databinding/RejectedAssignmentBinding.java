/*
 * Binds the activity_rejected_assignment layout, a ConstraintLayout root holding an
 * EpoxyRecyclerView and a Toolbar. Both inflate overloads end in bind. bind looks the two views up
 * in order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class RejectedAssignmentBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final com.airbnb.epoxy.EpoxyRecyclerView epoxyRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    private RejectedAssignmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull com.airbnb.epoxy.EpoxyRecyclerView epoxyRecyclerView, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.epoxyRecyclerView = epoxyRecyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static RejectedAssignmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root itself, so the parent must be non-null when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.activity_rejected_assignment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RejectedAssignmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root is detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RejectedAssignmentBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the missing one.
        int id;
        // The labelled block lets either failed lookup skip the constructor and reach the throw
        // with id set to that view.
        missingId: {
            id = R.id.epoxyRecyclerView;
            com.airbnb.epoxy.EpoxyRecyclerView epoxyRecyclerView = (com.airbnb.epoxy.EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, R.id.epoxyRecyclerView);
            if (epoxyRecyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            return new RejectedAssignmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, epoxyRecyclerView, toolbar);
        }
        // Example: with the toolbar missing, id is R.id.toolbar here and the message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
