/*
 * Hosts the mortgage details fragment in the content frame. On a fresh start it adds a new
 * fragment under the tag "fragment"; after recreation it finds the existing one by that tag, so no
 * second copy is added.
 */
package se.velvivio.ui.loan;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class MortgageDetailsActivity extends BaseActivity {
    private MortgageDetailsFragment fragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            fragment = new MortgageDetailsFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (MortgageDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment");
        }
    }

}
