/*
 * Hosts the fund sale screen. A fresh start adds a new SellFundFragment with empty arguments,
 * retained across configuration changes, to content_frame under the tag "fragment". After
 * recreation the existing fragment is looked up by that tag.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundSellActivity extends BaseActivity {

    private SellFundFragment fragment;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new SellFundFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (SellFundFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
