/*
 * Hosts a retained ActivateCytaTorVerificationFragment in the content frame, created only when
 * there is no saved state. After a configuration change the surviving instance is recovered by the
 * tag fragment, which must match the tag used in the transaction.
 */
package se.velvivio.ui.cytator.activation;

import android.os.Bundle;

import bankid.activation.ActivateCytaTorVerificationFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class ActivateCytaTorVerificationActivity extends BaseActivity {

    private ActivateCytaTorVerificationFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            fragment = new ActivateCytaTorVerificationFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            fragment.setRetainInstance(true);

            fragmentManager().beginTransaction().replace(R.id.content_frame,
                    fragment,
                    "fragment").commit();
        } else {
            fragment = (ActivateCytaTorVerificationFragment)fragmentManager().findFragmentByTag("fragment");
        }
    }
}
