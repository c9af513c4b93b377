/*
 * View binding for the fragment_new_feature_info layout, a ConstraintLayout with a button, an
 * image and a title. inflate builds the tree detached, attaches it only on request, and passes it
 * to bind. bind looks up the three children in order and throws naming the first missing id. The
 * view found by R.id.titleTextView is stored in the field named title.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class NewFeatureInfoBinding {	
    private final ConstraintLayout root;
    // views
    public final ICABankButton button;
    public final ImageView image;
    public final ICABankTextView title;

    private NewFeatureInfoBinding(ConstraintLayout root, ICABankButton button, ImageView image, ICABankTextView title) {
        this.root = root;
        this.button = button;
        this.image = image;
        this.title = title;
    }
    public ConstraintLayout getRoot() {
        return root;
    }
    public static NewFeatureInfoBinding bind(View root) {
        int id;
        // If button and image are present but titleTextView is absent, id ends as
        // R.id.titleTextView and the message names that resource. A null button stops the search
        // before image is looked up.
        missingId: {
        ICABankButton button;
        button = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.button);
        if (button == null) {
            id = R.id.button;
            break missingId;
        }
        ImageView image;
        image = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.image);
        if (image == null) {
            id = R.id.image;
            break missingId;
        }
        ICABankTextView titleTextView;
        titleTextView = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleTextView);
        if (titleTextView == null) {
            id = R.id.titleTextView;
            break missingId;
        }
        // The root is cast only after all lookups succeed, so a root that is not a
        // ConstraintLayout raises ClassCastException here.
        return new NewFeatureInfoBinding((ConstraintLayout) root, button, image, titleTextView);
        }
        String missingId;
        missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static NewFeatureInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root;
        // Always inflates detached, so when attachToRoot is true, parent must be non-null for
        // addView.
        root = inflater.inflate(R.layout.fragment_new_feature_info, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
