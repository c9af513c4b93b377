/*
 * Binds the children of the fragment_activate_mobile_bank_id_verification layout to typed final
 * fields, so callers reach them without findViewById. inflate builds the layout unattached,
 * optionally adds it to the parent, then hands the root to bind. bind looks up the three required
 * views in a fixed order and either constructs the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import se.velvivio.R;

public final class ActivateBankIdVerificationBinding {

    @NonNull
    private final android.widget.ScrollView rootView;
    @NonNull
    public final se.velvivio.ui.view.ICAInformationView activationView;
    @NonNull
    public final se.velvivio.ui.util.ICABankButton verificationButton;
    @NonNull
    public final se.velvivio.ui.view.ICAEditableLabelTextView verificationCodeView;

    /**
     * Private, so instances come only from bind, after every required view has been found.
     */
    private ActivateBankIdVerificationBinding(@NonNull android.widget.ScrollView rootView, @NonNull se.velvivio.ui.view.ICAInformationView activationView, @NonNull se.velvivio.ui.util.ICABankButton verificationButton, @NonNull se.velvivio.ui.view.ICAEditableLabelTextView verificationCodeView) {
        this.rootView = rootView;
        this.activationView = activationView;
        this.verificationButton = verificationButton;
        this.verificationCodeView = verificationCodeView;
    }

    /**
     * The layout is inflated with attachToRoot false and added by hand, so the view handed to bind
     * is the inflated root rather than the parent; passing attachToParent true with a null parent
     * fails at addView.
     */
    @NonNull
    public static ActivateBankIdVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        final View root = inflater.inflate(R.layout.fragment_activate_mobile_bank_id_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivateBankIdVerificationBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so the error names the missing one.
        int id;
        // Any failed lookup breaks out of this labelled block with id still holding that view's
        // id, skipping the constructor and falling through to the throw.
        missingId: {
            id = R.id.start_activation_view;
            se.velvivio.ui.view.ICAInformationView activationView = (se.velvivio.ui.view.ICAInformationView) ViewBindings.findChildViewById(rootView, R.id.start_activation_view);
            if (activationView == null) {
                break missingId;
            }
            id = R.id.verification_button;
            se.velvivio.ui.util.ICABankButton verificationButton = (se.velvivio.ui.util.ICABankButton) ViewBindings.findChildViewById(rootView, R.id.verification_button);
            if (verificationButton == null) {
                break missingId;
            }
            id = R.id.verification_code_view;
            se.velvivio.ui.view.ICAEditableLabelTextView verificationCodeView = (se.velvivio.ui.view.ICAEditableLabelTextView) ViewBindings.findChildViewById(rootView, R.id.verification_code_view);
            if (verificationCodeView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ScrollView; a root that is not one gives a
            // ClassCastException here.
            return new ActivateBankIdVerificationBinding((android.widget.ScrollView) rootView, activationView, verificationButton, verificationCodeView);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public android.widget.ScrollView getRoot() {
        return rootView;
    }

}
