/*
 * Hosts the account name fragment in R.id.content_frame and keeps the same fragment instance
 * across configuration changes.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.AccountNameFragment;

/**
 * Activity for the account name change UI
 */
public class AccountNameChangeActivity extends BaseActivity {

    private AccountNameFragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        if ( savedInstanceState == null ) {
            fragment = new AccountNameFragment();
            fragment.setArguments( new Bundle() );
            // A retained fragment survives activity recreation, so the later lookup by tag returns
            // this same object with its fields intact.
            fragment.setRetainInstance( true );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        } else {
            // Reached only when state was saved, so the tagged fragment is already attached.
            fragment = ( AccountNameFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
