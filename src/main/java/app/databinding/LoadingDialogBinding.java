/*
 * Inflates or binds the loading dialog layout and exposes its cancel button, done check view,
 * progress bar and title text, with the ConstraintLayout root available from getRoot. inflate ends
 * in bind. bind looks up the four ids in order and throws an exception naming the first one that
 * is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.CheckView;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;
import androidx.viewbinding.ViewBindings;

public final class LoadingDialogBinding {
    private final ConstraintLayout rootView;

    public final ICABankButton cancelButton;

    public final CheckView doneView;

    public final ProgressBar progressBar;

    public final ICABankTextView titleText;

    private LoadingDialogBinding(ConstraintLayout rootView, ICABankButton cancelButton, CheckView doneView,
            ProgressBar progressBar, ICABankTextView titleText) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.doneView = doneView;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LoadingDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root for bind while still taking
        // layout params from a non-null parent. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.dialog_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingDialogBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // id is updated before each lookup, so on a break it holds the id that failed. For
        // example, a missing progress bar after the button and done view are found gives an
        // exception naming R.id.progressBar.
        missingId: {
            id = R.id.cancelButton;
            ICABankButton cancelButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.done;
            CheckView doneView = (CheckView) ViewBindings.findChildViewById(rootView, id);
            if (doneView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.titleTextView;
            ICABankTextView titleText = (ICABankTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
            return new LoadingDialogBinding((ConstraintLayout) rootView, cancelButton, doneView, progressBar, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
