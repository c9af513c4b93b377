/*
 * Places a PersonalOffersFragment with empty arguments in the content frame, tagged "fragment".
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.PersonalOffersFragment;

/**
 * Activity for the marketing choices (personal offers) UI
 */
public class MarketingChoicesActivity extends BaseActivity {

    private PersonalOffersFragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // After recreation the fragment manager has already restored the fragment. So it is only
        // created on a first start, and otherwise found again by the tag used in the commit.
        if ( savedInstanceState == null ) {
            fragment = new PersonalOffersFragment();
            fragment.setArguments( new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            fragment = ( PersonalOffersFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
