/*
 * Hosts the monthly saving receipt in a retained MonthlySavingsReceiptFragment tagged "fragment".
 * It sends the back key to TabActivity instead of the screen below.
 */
package se.velvivio.ui.funds;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import he.MonthlySavingsReceiptFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;
import se.velvivio.TabActivity;

public class MonthlySavingReceiptActivity extends BaseActivity {

    private MonthlySavingsReceiptFragment fragment;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new MonthlySavingsReceiptFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (MonthlySavingsReceiptFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }

    /**
     * On key down
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back it starts TabActivity and finishes this screen, but unlike the pending orders
        // screen it still falls through to super.onKeyDown. Every other key goes straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(this, TabActivity.class);
            startActivity(i);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
