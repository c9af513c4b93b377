/*
 * Shows the customer data update screen by placing an UpdateCustomerDataFragment in the content
 * frame on first creation. The back key is also routed through the base activity's back navigation
 * handling.
 */
package se.velvivio.ui.customerinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import app.customerinfo.UpdateCustomerDataFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class UpdateCustomerDataActivity extends BaseActivity {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when restoring state, because the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            Fragment fragment = new UpdateCustomerDataFragment();

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, fragment, "fragment")
                    .commit();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs handleBackNavigation and is then still passed to the default key
        // handling, so both take effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackNavigation();
        }
        return super.onKeyDown(keyCode, event);
    }

}
