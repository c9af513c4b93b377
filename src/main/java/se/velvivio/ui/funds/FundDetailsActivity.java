/*
 * Hosts FundDetailsFragment, retained and tagged "fragment" in content_frame on a fresh start and
 * looked up by tag after recreation. It closes itself when a screen it started reports success.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundDetailsActivity extends BaseActivity {
    private FundDetailsFragment fragment;

    /**
     * Activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK finishes this screen; any other result, or a
        // cancelled child, leaves it open.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new FundDetailsFragment();
            fragment.setRetainInstance(true);
            Bundle b = new Bundle();
            fragment.setArguments(b);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (FundDetailsFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
