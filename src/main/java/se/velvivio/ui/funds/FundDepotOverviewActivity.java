/*
 * Shows one fund depot through FundDepotDetailsFragment. It is created fresh with empty arguments
 * and put into content_frame under the tag "fragment" only when there is no saved state. Otherwise
 * the restored fragment is looked up by that tag.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundDepotOverviewActivity extends BaseActivity {
    private FundDepotDetailsFragment fragment;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new FundDepotDetailsFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (FundDepotDetailsFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
