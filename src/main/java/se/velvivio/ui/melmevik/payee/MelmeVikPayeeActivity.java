/*
 * Hosts the electronic invoice payee list fragment and acts as the listener for signing dialogs. A
 * completed recipient deletion therefore shows its short confirmation toast here, not in the
 * fragment that started it.
 */
package se.velvivio.ui.melmevik.payee;

import android.os.Bundle;
import android.widget.Toast;

import app.invoice.action.MelmeVikAction;
import app.signing.SignDialogFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class MelmeVikPayeeActivity extends BaseActivity implements SignDialogFragment.SignListener {

    @Override
    public void onSigned(MelmeVikAction action) {
        // Other signed actions are ignored.
        if (action == MelmeVikAction.DELETE_ELECTRONIC_INVOICE_RECIPIENT) {
            Toast.makeText(MelmeVikPayeeActivity.this, R.string.electronic_invoice_payee_remove, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            //Set the fragment initially
            MelmeVikPayeeFragment fragment = new MelmeVikPayeeFragment();
            // Get the FragmentManager and start a transaction
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, "fragment")
                    .commit();
        }
        // Runs on every creation, including after recreation, unlike the fragment setup above.
        setupToolbar();
    }

}
