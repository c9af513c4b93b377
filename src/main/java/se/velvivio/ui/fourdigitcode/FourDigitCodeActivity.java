/*
 * Hosts the four-digit password screen. On a fresh start it creates FourDigitCodeFragment with an
 * empty argument bundle, marks it retained and puts it into content_frame under the tag
 * "fragment". After recreation it looks that fragment up again by the same tag instead of adding a
 * second one.
 */
package se.velvivio.ui.fourdigitcode;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FourDigitCodeActivity extends BaseActivity {

    private FourDigitCodeFragment fragment;

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new FourDigitCodeFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (FourDigitCodeFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
