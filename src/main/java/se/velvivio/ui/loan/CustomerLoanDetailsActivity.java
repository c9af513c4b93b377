/*
 * Hosts the customer loan details fragment in the content frame. On a fresh start it adds a new
 * fragment under the tag "fragment"; after recreation it looks up the existing one by that tag, so
 * no duplicate is added.
 */
package se.velvivio.ui.loan;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class CustomerLoanDetailsActivity extends BaseActivity {
    private CustomerLoanDetailsFragment fragment;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            fragment = new CustomerLoanDetailsFragment();
            Bundle args = new Bundle();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, "fragment").commit();
        } else {
            fragment = (CustomerLoanDetailsFragment) getSupportFragmentManager().findFragmentByTag("fragment");
        }
    }

}
