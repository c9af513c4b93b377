/*
 * View binding for the fragment_failed_receipt layout, whose root is a NestedScrollView. inflate
 * builds the tree detached, attaches it only on request, and passes it to bind. bind checks nine
 * required children in a fixed order and throws on the first one that is absent. Only the
 * EpoxyRecyclerView and the ok button are kept as public fields, yet all nine must be present for
 * bind to return a binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.airbnb.epoxy.EpoxyRecyclerView;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.util.ICABankTextView;

public final class FailedReceiptBinding {	
    /**
     * getRoot returns this as the NestedScrollView that bind cast from its argument.
     */
    private final NestedScrollView root;
    // views
    public final EpoxyRecyclerView recyclerView;
    public final ICABankButton okButton;

    private FailedReceiptBinding(NestedScrollView root, ConstraintLayout bottomContainer, View bottomDivider,
            ICABankTextView description, EpoxyRecyclerView recyclerView, ImageView errorIcon, ICABankButton okButton,
            View space, ICABankTextView title, View titleDivider) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.okButton = okButton;
    }
    public NestedScrollView getRoot() {
        return root;
    }
    public static FailedReceiptBinding bind(View root) {
        int id;
        // A null lookup stores its id and breaks out to the error path. For example, if
        // bottomContainer and bottomDivider exist but description does not, the message names
        // R.id.description, and none of the later six views is looked up.
        missingId: {
        ConstraintLayout bottomContainer;
        bottomContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bottomContainer);
        if (bottomContainer == null) {
            id = R.id.bottomContainer;
            break missingId;
        }
        View bottomDivider;
        // Kept as a plain View because bind only checks that it is present, so no cast is needed.
        bottomDivider = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.bottomDivider);
        if (bottomDivider == null) {
            id = R.id.bottomDivider;
            break missingId;
        }
        ICABankTextView description;
        description = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.description);
        if (description == null) {
            id = R.id.description;
            break missingId;
        }
        EpoxyRecyclerView recyclerView;
        // The field is named recyclerView, but the id looked up is epoxyRecyclerView, so the
        // layout must keep that id.
        recyclerView = (EpoxyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.epoxyRecyclerView);
        if (recyclerView == null) {
            id = R.id.epoxyRecyclerView;
            break missingId;
        }
        ImageView errorIcon;
        errorIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.errorIcon);
        if (errorIcon == null) {
            id = R.id.errorIcon;
            break missingId;
        }
        ICABankButton okButton;
        okButton = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.okButton);
        if (okButton == null) {
            id = R.id.okButton;
            break missingId;
        }
        View space;
        space = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.space);
        if (space == null) {
            id = R.id.space;
            break missingId;
        }
        ICABankTextView title;
        title = (ICABankTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.title);
        if (title == null) {
            id = R.id.title;
            break missingId;
        }
        View titleDivider;
        titleDivider = androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.titleDivider);
        if (titleDivider == null) {
            id = R.id.titleDivider;
            break missingId;
        }
        // The root is cast only after every child is found, so a root that is not a
        // NestedScrollView fails here with ClassCastException.
        return new FailedReceiptBinding((NestedScrollView) root, bottomContainer, bottomDivider, description,
                recyclerView, errorIcon, okButton, space, title, titleDivider);
        }
        // Reached only through a break from the block above, with id set to the first missing
        // view.
        String missingId;
        missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static FailedReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root;
        // parent may be null only when attachToRoot is false, because the true branch calls
        // parent.addView.
        root = inflater.inflate(R.layout.fragment_failed_receipt, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
