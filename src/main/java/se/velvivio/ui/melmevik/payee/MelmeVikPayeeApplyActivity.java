/*
 * Hosts the payee application web page and passes the launching intent's extras straight to the
 * fragment as its arguments.
 */
package se.velvivio.ui.melmevik.payee;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class MelmeVikPayeeApplyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            //Set the fragment initially
            Fragment fragment = new MelmeVikPayeeApplyFragment();
            // Once authorized, the fragment reads payeeLink, payeeFui and payeeSecureLink from
            // these extras.
            fragment.setArguments(getIntent().getExtras());
            // Get the FragmentManager and start a transaction
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, "fragment")
                    .commit();
        }
    }
}
