/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required button. inflate
 * builds the view tree and hands it to bind, which looks the button up by id. If the button is
 * absent, bind throws a NullPointerException naming the missing id. The root is kept privately and
 * exposed through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class ApplyCsnAccountBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ICABankButton moveCsnExternalLinkButton;

    private ApplyCsnAccountBinding(@NonNull LinearLayout root,
        @NonNull ICABankButton moveCsnExternalLinkButton) {
        this.root = root;
        this.moveCsnExternalLinkButton = moveCsnExternalLinkButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ApplyCsnAccountBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before the lookup so that after a break it still holds the id that was
        // not found. The message then reports its resource name, in the form package:id/name,
        // rather than the raw integer.
        missingId: {
            id = R.id.move_csn_external_link_button;
            ICABankButton moveCsnExternalLinkButton = (ICABankButton)ViewBindings.findChildViewById(rootView, R.id.move_csn_external_link_button);
            if (moveCsnExternalLinkButton == null) break missingId;

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ApplyCsnAccountBinding((LinearLayout) rootView, moveCsnExternalLinkButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ApplyCsnAccountBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent supply layout parameters while inflate still
        // returns the layout's own root, which is what bind needs. With attach true, inflate would
        // return the parent instead. Attaching happens below only on request, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_apply_csn_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ApplyCsnAccountBinding.bind(root);
    }
}
