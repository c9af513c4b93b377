/*
 * Hosts a retained IdentifyCytaTorFragment and acts as the DateListener for date dialogs, handing
 * a chosen year, month and day on to that fragment. The fragment is created once and found again
 * by tag after recreation. The field is set in both branches, so it points at the live fragment
 * whenever a date result is forwarded.
 */
package se.velvivio.ui.cytator.identification;

import android.os.Bundle;

import app.select.DateDialogFragment;

import cytator.identification.IdentifyCytaTorFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

/**
 * Contains the fragment for identifying with Mobile BankID.
 * The fragment is retained across configuration changes.
 */
public class IdentifyCytaTorActivity extends BaseActivity implements DateDialogFragment.DateListener {

    private IdentifyCytaTorFragment fragment;

    /**
     * Forwards selection of date to the fragment.
     */
    @Override
    public void onIdentificationResult(int dialogId, int year, int month, int dayOfMonth) {
        // dialogId is ignored, so every date dialog result becomes the fragment's expiration date.
        fragment.setExpirationDate(year, month, dayOfMonth);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            fragment = new IdentifyCytaTorFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);
            fragment.setRetainInstance(true);

            fragmentManager().beginTransaction().replace(R.id.content_frame,
                    fragment,
                    "fragment").commit();
        } else {
            fragment = (IdentifyCytaTorFragment)fragmentManager().findFragmentByTag("fragment");
        }
    }
}
