/*
 * Places a ChallengeCodeFragment in the content frame under the tag
 * activate_mobile_bank_id_fragment on first creation. The fragment is retained, so after a
 * configuration change the same instance survives and is fetched by that tag. Both branches must
 * use the same tag string.
 */
package se.velvivio.ui.cytator.activation;

import android.os.Bundle;

import bankid.activation.ChallengeCodeFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

/**
 * Contains the fragment for the sign step of the Mobile BankID activation.
 * The fragment is retained across configuration changes.
 */
public class ActivateCytaTorSignActivity extends BaseActivity {

    private ChallengeCodeFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            String tag = "activate_mobile_bank_id_fragment";
            fragment = new ChallengeCodeFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            // Set before the commit, so the instance outlives the activity being recreated.
            fragment.setRetainInstance(true);

            fragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        } else {
            fragment = (ChallengeCodeFragment)fragmentManager().findFragmentByTag("activate_mobile_bank_id_fragment");
        }
    }
}
