/*
 * Shows a BankIdStatusFragment that gets the launching intent's CytaTorApplicationState extra as
 * an argument under the same key. On recreation the restored fragment is found by tag instead of
 * being built again.
 */
package se.velvivio.ui.cytator;

import android.os.Bundle;

import app.bankid.BankIdStatusFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class CytaTorApplicationStateActivity extends BaseActivity {

    private BankIdStatusFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            String tag = "fragment";
            fragment = new BankIdStatusFragment();

            Bundle args = new Bundle();
            // If the intent has no such extra, null is stored under the key and the fragment
            // receives no state.
            args.putSerializable("CytaTorApplicationState",
                    getIntent().getSerializableExtra("CytaTorApplicationState"));
            fragment.setArguments(args);

            fragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        } else {
            fragment = (BankIdStatusFragment)fragmentManager().findFragmentByTag("fragment");
        }
    }
}
