/*
 * Inflates or binds the receipt screen layout and gives typed access to its information view,
 * activation-code button and toolbar, with the ScrollView root returned by getRoot. Both inflate
 * overloads end in bind. bind looks up each required child id in a fixed order and either builds
 * the holder or throws an exception naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;

import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;
import se.velvivio.ui.view.ICAInformationView;
import androidx.viewbinding.ViewBindings;

public final class ActivateCytaTorReceiptBinding {
    private final ScrollView rootView;

    public final ICAInformationView informationView;

    public final ICABankButton activationCodeButton;

    public final Toolbar toolbar;

    /**
     * The LinearLayout argument is only checked for presence in bind; it is not kept in a field.
     */
    private ActivateCytaTorReceiptBinding(ScrollView rootView, ICAInformationView informationView, ICABankButton activationCodeButton, LinearLayout receiptContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.informationView = informationView;
        this.activationCodeButton = activationCodeButton;
        this.toolbar = toolbar;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static ActivateCytaTorReceiptBinding inflate(LayoutInflater inflater) {
        // With a null parent the view gets no parent layout params and is not attached, so the
        // caller must place getRoot itself.
        return inflate(inflater, null, false);
    }

    public static ActivateCytaTorReceiptBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root instead of the parent,
        // which bind needs; a non-null parent still supplies layout params. If attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_activate_mobile_bank_id_receipt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivateCytaTorReceiptBinding bind(View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step sets id before its lookup, so after a break id holds the failing one. For
        // example, if only the toolbar is absent, three lookups pass and the exception names
        // R.id.toolbar.
        missingId: {
            id = R.id.get_started_with_bank_id_text;
            ICAInformationView informationView = (ICAInformationView) ViewBindings.findChildViewById(rootView, id);
            if (informationView == null) {
                break missingId;
            }

            id = R.id.mobile_bank_id_get_activation_code_button;
            ICABankButton activationCodeButton = (ICABankButton) ViewBindings.findChildViewById(rootView, id);
            if (activationCodeButton == null) {
                break missingId;
            }

            id = R.id.receipt_content;
            LinearLayout receiptContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (receiptContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ScrollView.
            return new ActivateCytaTorReceiptBinding((ScrollView) rootView, informationView, activationCodeButton, receiptContent, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
