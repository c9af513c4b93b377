/*
 * Hosts one QuickAccountSettingsFragment in the content frame and passes it the launching intent's
 * extras as its arguments.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.QuickAccountSettingsFragment;

/**
 * Activity for activating or editing quick balance or quick transfer; the intent's "type" extra
 * goes to the fragment.
 */
public class ActivateQuickSettingsActivity extends BaseActivity {

    private Fragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A saved state means the fragment manager has already restored the fragment, so adding a
        // new one here would stack a second copy. In that case the fragment is only looked up
        // again by the tag used in the commit.
        if ( savedInstanceState == null ) {
            fragment = new QuickAccountSettingsFragment();
            fragment.setArguments( getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            fragment = getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
