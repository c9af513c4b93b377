/*
 * Shows the About fragment in R.id.content_frame, creating it once and finding it again by tag
 * after the activity is recreated.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import app.accountsettings.AboutFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

/**
 * Activity for the About UI
 */
public class AboutActivity extends BaseActivity {

    private AboutFragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        // Only a fresh start adds the fragment; a restored state already holds it, and replacing
        // again would build a second instance.
        if ( savedInstanceState == null ) {
            fragment = new AboutFragment();
            fragment.setArguments( new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            // Uses the same "fragment" tag as replace; any other tag would leave the field null.
            fragment = ( AboutFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
