/*
 * Hosts the secure message receipt fragment in R.id.content_frame, creating it only on first
 * launch; the fragment reads which message to show from this activity's intent extra "id".
 */
package se.velvivio.ui.securemessage;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

/**
 * Activity for the Secure Message Receipt screen
 */
public class SecureMessageReceiptActivity extends BaseActivity {

    private SecureMessageReceiptFragment fragment;

    @Override
    public void onCreate( Bundle savedInstanceState ) {

        super.onCreate( savedInstanceState );

        // Null only on a fresh start; after recreation the fragment manager restores the fragment
        // itself, so adding it again would stack a second copy.
        if ( savedInstanceState == null ) {
            fragment = new SecureMessageReceiptFragment();
            fragment.setArguments( new Bundle() );

            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, fragment, "fragment" )
                    .commit();
        }
        else {
            // The lookup tag must match the one passed to replace.
            fragment = ( SecureMessageReceiptFragment ) getSupportFragmentManager().findFragmentByTag( "fragment" );
        }
    }
}
