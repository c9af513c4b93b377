/*
 * Shows the fund sale receipt through a PendingFundOrdersFragment. A fresh start adds a
 * non-retained instance with empty arguments to content_frame under the tag "fragment"; a
 * recreated activity fetches the restored one by that tag.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundSellReceiptActivity extends BaseActivity {
    private PendingFundOrdersFragment fragment;

    /**
     * On create
     * Set up fund sell receipt
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new PendingFundOrdersFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (PendingFundOrdersFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
