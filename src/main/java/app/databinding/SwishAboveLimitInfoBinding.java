/*
 * Binds an info screen laid out in a ConstraintLayout with a title, a description and two buttons.
 * bind requires all four views, checking them in the order call button, cancel button,
 * description, title. It throws a NullPointerException naming the first missing id. Two inflate
 * overloads build the tree, one with no parent and one that can attach to a given parent, and both
 * end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;
import se.velvivio.ui.util.ICABankButton;

public final class SwishAboveLimitInfoBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ICABankButton callButton;

    @NonNull
    public final ICABankButton cancelButton;

    @NonNull
    public final TextView descriptionText;

    private SwishAboveLimitInfoBinding(@NonNull ConstraintLayout root,
        @NonNull ICABankButton callButton, @NonNull ICABankButton cancelButton,
        @NonNull TextView descriptionText, @NonNull TextView titleView) {
        this.root = root;
        this.callButton = callButton;
        this.cancelButton = cancelButton;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwishAboveLimitInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found.
        missingId: {
            id = R.id.callButton;
            ICABankButton callButton = (ICABankButton)ViewBindings.findChildViewById(rootView, R.id.callButton);
            if (callButton == null) break missingId;

            id = R.id.cancelButton;
            ICABankButton cancelButton = (ICABankButton)ViewBindings.findChildViewById(rootView, R.id.cancelButton);
            if (cancelButton == null) break missingId;

            id = R.id.description;
            TextView descriptionText = (TextView)ViewBindings.findChildViewById(rootView, R.id.description);
            if (descriptionText == null) break missingId;

            // The title is required too. If only it is missing, the three earlier lookups succeed
            // and the exception names title.
            id = R.id.title;
            TextView titleView = (TextView)ViewBindings.findChildViewById(rootView, R.id.title);
            if (titleView == null) break missingId;

            // The root is cast to ConstraintLayout, so another root type throws
            // ClassCastException.
            return new SwishAboveLimitInfoBinding((ConstraintLayout) rootView, callButton,
                cancelButton, descriptionText, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SwishAboveLimitInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent and false means the root gets no layout parameters from a parent, and
        // attaching is never attempted.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwishAboveLimitInfoBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so inflate returns the layout root rather than parent; the
        // view is added manually afterwards, so bind gets the same root either way.
        View root = inflater.inflate(R.layout.activity_swish_above_limit_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return SwishAboveLimitInfoBinding.bind(root);
    }
}
