/*
 * Hosts the fund purchase receipt. A fresh start puts a new, non-retained FundBuyReceiptFragment
 * with empty arguments into content_frame under the tag "fragment". After recreation the framework
 * restores it, and the activity looks it up by that tag rather than adding a second one.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundBuyReceiptActivity extends BaseActivity {

    private FundBuyReceiptFragment fragment;

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new FundBuyReceiptFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (FundBuyReceiptFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }

    }
}
