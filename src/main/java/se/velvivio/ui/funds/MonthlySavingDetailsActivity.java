/*
 * Hosts a monthly saving's details in a retained MonthlySavingsDetailsFragment tagged "fragment".
 * It passes every activity result to that fragment's onChangeResult before the base class handles
 * it.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class MonthlySavingDetailsActivity extends BaseActivity {
    private MonthlySavingsDetailsFragment fragment;

    /**
     * Activity result
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // fragment comes from onCreate, either new or found by tag. The result code is passed
        // ahead of the request code, the reverse of this method's own parameter order.
        fragment.onChangeResult(resultCode, requestCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            fragment = new MonthlySavingsDetailsFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (MonthlySavingsDetailsFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }

}
