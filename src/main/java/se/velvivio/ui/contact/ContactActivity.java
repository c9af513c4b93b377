/*
 * Hosts the customer service screen by placing a CustomerServiceFragment, with an empty argument
 * bundle, into the content frame under the tag "fragment".
 */
package se.velvivio.ui.contact;

import android.os.Bundle;

import app.customerservice.CustomerServiceFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class ContactActivity extends BaseActivity {

    private CustomerServiceFragment contactFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Only a fresh start adds the fragment. After recreation the fragment manager has already
        // restored it, so it is looked up by its tag instead of being added a second time.
        if (savedInstanceState == null) {
            contactFragment = new CustomerServiceFragment();
            Bundle args = new Bundle();
            contactFragment.setArguments(args);

            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, contactFragment, "fragment")
                    .commit();
        } else {
            contactFragment = (CustomerServiceFragment) getSupportFragmentManager().findFragmentByTag("fragment");
        }
    }
}
