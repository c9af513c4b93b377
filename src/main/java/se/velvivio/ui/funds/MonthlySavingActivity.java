/*
 * Hosts the monthly savings screen. With no saved state it places a new retained
 * MonthlySavingsFragment with empty arguments into content_frame under the tag "fragment". With
 * saved state it reuses the fragment registered under that tag.
 */
package se.velvivio.ui.funds;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class MonthlySavingActivity extends BaseActivity {

    private MonthlySavingsFragment fragment;

    /**
     * On create
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            fragment = new MonthlySavingsFragment();
            Bundle b = new Bundle();
            fragment.setArguments(b);
            fragment.setRetainInstance(true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (MonthlySavingsFragment) getSupportFragmentManager()
                    .findFragmentByTag("fragment");
        }
    }
}
