/*
 * Binds the fragment_update_kdk layout, exposing its content frame, progress bar and step view as
 * public final fields under a ConstraintLayout root. inflate adds the root to the parent by hand
 * when asked and calls bind. bind resolves five ids in a fixed order, container, content_frame,
 * progressBar, steps and toolbar, and throws a NullPointerException naming the first one not
 * found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class UpdateKdkBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final android.widget.FrameLayout contentFrame;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final se.velvivio.ui.util.StepView steps;

    private UpdateKdkBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull android.widget.FrameLayout contentFrame, @NonNull android.widget.ProgressBar progressBar, @NonNull se.velvivio.ui.util.StepView steps, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.steps = steps;
    }

    @NonNull
    public static UpdateKdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached and added by hand; attachToParent true needs a non-null parent.
        final View root = inflater.inflate(R.layout.fragment_update_kdk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpdateKdkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpdateKdkBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the missing one.
        int id;
        // All five lookups must succeed before the constructor runs, so removing any of these ids
        // from the layout makes bind throw.
        missingId: {
            id = R.id.container;
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);
            if (container == null) {
                break missingId;
            }
            id = R.id.content_frame;
            android.widget.FrameLayout contentFrame = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, R.id.content_frame);
            if (contentFrame == null) {
                break missingId;
            }
            id = R.id.progressBar;
            android.widget.ProgressBar progressBar = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progressBar);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.steps;
            // Order decides the reported id: if steps and toolbar are both absent, the block
            // breaks here and the message names steps.
            se.velvivio.ui.util.StepView steps = (se.velvivio.ui.util.StepView) ViewBindings.findChildViewById(rootView, R.id.steps);
            if (steps == null) {
                break missingId;
            }
            id = R.id.toolbar;
            androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            // The cast assumes a ConstraintLayout root; R.id.container is found among the root's
            // children, so it is a separate view from the root itself.
            return new UpdateKdkBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, container, contentFrame, progressBar, steps, toolbar);
        }
        // getResourceName yields the package:type/name form of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

}
