/*
 * Shows the security solutions fragment in R.id.content_frame and passes each activity result on
 * to it, so the fragment sees results for requests it started.
 */
package se.velvivio.ui.settings;

import android.content.Intent;
import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

import app.accountsettings.SecuritySolutionsFragment;

/**
 * Activity for the Security solutions UI
 */
public class SecuritySolutionsActivity extends BaseActivity {

    private SecuritySolutionsFragment fragment;

    /**
     * The fragment field is assigned on both paths of onCreate, which runs before any result is
     * delivered to this activity.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {

        super.onActivityResult( requestCode, resultCode, data );

        // Forward the result to the fragment
        fragment.onActivityResult( requestCode, resultCode, data );
    }


    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Null only on first creation; after recreation the manager has restored the fragment, so
        // it is looked up rather than added again.
        if ( savedInstanceState == null ) {
            fragment = new SecuritySolutionsFragment();
            fragment.setArguments( new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            // The tag must match the one used in replace for the forwarding above to reach the
            // live fragment.
            fragment = ( SecuritySolutionsFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
