/*
 * Hosts the fund purchase screen. A fresh start places a new FundBuyFragment with an empty
 * argument bundle, retained across configuration changes, into content_frame under the tag
 * "fragment". After recreation it fetches the existing fragment by that tag.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundBuyActivity extends BaseActivity {
    private FundBuyFragment fragment;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new FundBuyFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (FundBuyFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
