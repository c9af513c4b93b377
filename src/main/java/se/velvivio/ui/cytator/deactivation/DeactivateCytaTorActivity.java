/*
 * Shows a DeactivateCytaTorFragment with empty arguments in the content frame on first creation.
 * On recreation the fragment manager restores it, and the field is pointed back at it through its
 * tag.
 */
package se.velvivio.ui.cytator.deactivation;

import android.os.Bundle;

import app.bankid.deactivate.DeactivateCytaTorFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class DeactivateCytaTorActivity extends BaseActivity {

    DeactivateCytaTorFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null == savedInstanceState) {
            String tag = "fragment";
            fragment = new DeactivateCytaTorFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);

            fragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        } else {
            fragment = (DeactivateCytaTorFragment)fragmentManager().findFragmentByTag("fragment");
        }
    }
}
