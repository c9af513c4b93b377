/*
 * Shows an UpgradeLoginFragment on first creation. It calls UiHelper.allowRotation before
 * super.onStart and UiHelper.setPortrait before super.onStop, so the rotation setting changes with
 * the started state.
 */
package se.velvivio.ui.login.upgrade;

import android.os.Bundle;

import app.login.upgrade.UpgradeLoginFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;
import se.velvivio.ui.util.UiHelper;

/**
 * Contains the UpgradeLoginFragment that handles the upgrade login flow.
 * @see app.login.upgrade.UpgradeLoginFragment
 */
public class UpgradeLoginActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (null == savedInstanceState) {
            // No field keeps this fragment; after recreation the fragment manager restores it
            // without help.
            fragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new UpgradeLoginFragment(), "fragment")
                    .commit();
        }
    }
    @Override
    protected void onStart() {
        UiHelper.allowRotation(this);
        
        super.onStart();
    }
    @Override
    protected void onStop() {
        UiHelper.setPortrait(this);
        
        super.onStop();
    }
}
