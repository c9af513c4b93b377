/*
 * Shows ConsentEditFragment in the content frame and acts as its page listener, closing itself
 * when a page event arrives.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;

import app.paging.DismissEvent;
import app.paging.OnboardingPage;
import app.paging.OnboardingPageListener;
import consent.ConsentEditFragment;
import se.velvivio.BaseActivity;
import se.velvivio.R;

/**
 * Activity for the cookie and analytics consent from the settings; saving closes it.
 */
public class ConsentSettingsActivity extends BaseActivity implements OnboardingPageListener {

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // Only a first start adds the fragment, because after recreation the fragment manager
        // restores it.
        if ( savedInstanceState == null ) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace( R.id.content_frame, new ConsentEditFragment(), "fragment" )
                    .commit();
        }
    }

    @Override
    public void onPageEvent( OnboardingPage page, DismissEvent event ) {
        // Any page and any event end the same way. The activity finishes without checking which
        // event arrived.
        finish();
    }
}
