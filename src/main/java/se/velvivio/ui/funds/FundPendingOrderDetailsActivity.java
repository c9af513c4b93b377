/*
 * Hosts a pending fund order in a retained PendingFundOrderFragment tagged "fragment". It hands
 * every activity result to that fragment before the base class sees it.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundPendingOrderDetailsActivity extends BaseActivity {

    private PendingFundOrderFragment fragment;

    /**
     * On activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Relies on fragment having been set in onCreate, either new or found by tag. The fragment
        // method takes resultCode first, then requestCode.
        fragment.handleActivityResult(resultCode, requestCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new PendingFundOrderFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (PendingFundOrderFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
