/*
 * Hosts the list of pending fund orders in a retained PendingFundOrderListFragment. It overrides
 * the back key so that leaving opens the depot overview for the fragment's depot instead of the
 * previous screen.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundPendingOrdersActivity extends BaseActivity {

    private PendingFundOrderListFragment fragment;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new PendingFundOrderListFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (PendingFundOrderListFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }

    // Back returns to the depot overview
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(this, FundDepotOverviewActivity.class);
            // The depot id comes from the fragment, so getDepot must return a depot by the time
            // back is pressed. FLAG_ACTIVITY_CLEAR_TOP removes screens above an existing overview
            // instance. This activity then finishes and returns false without calling super.
            i.putExtra("id", fragment.getDepot().getId());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
