/*
 * View binding for the activity_card_dispute_receipt layout. inflate builds the tree detached,
 * adds it to the parent only when asked, and hands it to bind. bind looks up six required children
 * in a fixed order and either builds the binding or throws. The root is cast to ConstraintLayout
 * and serves as both root and container. Only done and toolbar are kept as child fields, but info,
 * receiptContainer, statusImage and statusText must also exist for bind to return.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class CardDisputeReceiptBinding {	
    private final ConstraintLayout root;
    // views
    public final ConstraintLayout container;
    public final ICABankButton done;
    public final Toolbar toolbar;

    private CardDisputeReceiptBinding(ConstraintLayout root, ConstraintLayout container, ICABankButton done,
            TextView info, LinearLayout receiptContainer, ImageView statusImage, TextView statusText, Toolbar toolbar) {
        this.root = root;
        this.container = container;
        this.done = done;
        this.toolbar = toolbar;
    }
    public ConstraintLayout getRoot() {
        return root;
    }
    public static CardDisputeReceiptBinding bind(View root) {
        int id;
        // Each failed lookup records its id and breaks to the error path below, so the return is
        // reached only when all six views were found. For example, if done is found but info is
        // not, id holds R.id.info, the later four lookups are skipped and the exception names
        // info.
        missingId: {
        // This cast needs no lookup. The root view must itself be a ConstraintLayout, or a
        // ClassCastException is thrown before any child is checked.
        ConstraintLayout container = (ConstraintLayout) root;
        ICABankButton done;
        done = (ICABankButton) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.done);
        if (done == null) {
            id = R.id.done;
            break missingId;
        }
        TextView info;
        info = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.info);
        if (info == null) {
            id = R.id.info;
            break missingId;
        }
        LinearLayout receiptContainer;
        receiptContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.receiptContainer);
        if (receiptContainer == null) {
            id = R.id.receiptContainer;
            break missingId;
        }
        ImageView statusImage;
        statusImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.statusImage);
        if (statusImage == null) {
            id = R.id.statusImage;
            break missingId;
        }
        TextView statusText;
        statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.statusText);
        if (statusText == null) {
            id = R.id.statusText;
            break missingId;
        }
        Toolbar toolbar;
        toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.toolbar);
        if (toolbar == null) {
            id = R.id.toolbar;
            break missingId;
        }
        return new CardDisputeReceiptBinding(container, container, done, info, receiptContainer, statusImage,
                statusText, toolbar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId;
        missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    public static CardDisputeReceiptBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }
    public static CardDisputeReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        View root;
        // Always inflates with attach set to false and adds the view itself. When attachToRoot is
        // true, parent must be non-null for the addView call.
        root = inflater.inflate(R.layout.activity_card_dispute_receipt, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }
}
