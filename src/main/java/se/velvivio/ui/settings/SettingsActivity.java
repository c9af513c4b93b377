/*
 * Places an AccountSettingsFragment with empty arguments in the content frame, tagged "fragment".
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.AccountSettingsFragment;

/**
 * Activity for the settings UI
 */
public class SettingsActivity extends BaseActivity {

    private AccountSettingsFragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A first start creates and commits the fragment. After recreation the restored fragment
        // is looked up by that tag instead, so a second copy is not added.
        if ( savedInstanceState == null ) {
            fragment = new AccountSettingsFragment();
            fragment.setArguments( new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            fragment = ( AccountSettingsFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
