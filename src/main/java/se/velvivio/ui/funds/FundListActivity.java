/*
 * Hosts the fund list in a retained FundListFragment tagged "fragment", which is found again by
 * tag after recreation. It finishes when a screen it started returns success.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class FundListActivity extends BaseActivity {
    private FundListFragment fragment;

    /**
     * On activity result
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super implementation is not called here, so the only effect is that request code 10
        // with RESULT_OK closes the list.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new FundListFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (FundListFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
