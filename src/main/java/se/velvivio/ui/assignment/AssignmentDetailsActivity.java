/*
 * Hosts AssignmentDetailsFragment in the content frame and closes itself with RESULT_OK once a
 * deletion has been signed.
 */
package se.velvivio.ui.assignment;

import android.app.Activity;
import android.os.Bundle;

import app.invoice.action.MelmeVikAction;
import app.signing.SignDialogFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class AssignmentDetailsActivity extends BaseActivity implements SignDialogFragment.SignListener {

    private AssignmentDetailsFragment fragment;

    @Override
    public void onSigned(MelmeVikAction action) {
        // Any other signing action is ignored and the activity stays open.
        if (action == MelmeVikAction.DELETE_ASSIGNMENT) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a fresh start adds the fragment. After recreation the fragment manager has already
        // restored it, so it is found by its "fragment" tag instead of adding a second copy.
        if (savedInstanceState == null) {
            fragment = new AssignmentDetailsFragment();

            Bundle arguments = new Bundle();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
               .replace(R.id.content_frame, fragment, "fragment")
               .commit();
        } else {
            fragment = (AssignmentDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment");
        }
    }
}
