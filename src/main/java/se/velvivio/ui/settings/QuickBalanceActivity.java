/*
 * Shows the quick balance fragment in R.id.content_frame, adding it on first launch and recovering
 * it by tag after recreation.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.QuickBalanceFragment;

/**
 * Activity for the Quick balance UI
 */
public class QuickBalanceActivity extends BaseActivity {

    /**
     * Typed as a plain Fragment, so the lookup below needs no cast.
     */
    private Fragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Adding only on a fresh start avoids a duplicate next to the fragment restored from saved
        // state.
        if ( savedInstanceState == null ) {
            fragment = new QuickBalanceFragment();
            fragment.setArguments( new Bundle() );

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
