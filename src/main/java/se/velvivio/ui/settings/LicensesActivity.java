/*
 * Shows the licenses fragment in R.id.content_frame, adding it on first launch and finding it
 * again by tag after recreation.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.LicensesFragment;

/**
 * Activity for the licenses UI
 */
public class LicensesActivity extends BaseActivity {

    private LicensesFragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A null state means first creation; otherwise the fragment manager has already restored
        // the fragment.
        if ( savedInstanceState == null ) {
            fragment = new LicensesFragment();
            fragment.setArguments( new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            // The tag "fragment" must match the one used in replace.
            fragment = ( LicensesFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
