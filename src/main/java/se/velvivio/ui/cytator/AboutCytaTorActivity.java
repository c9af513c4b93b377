/*
 * Shows an AboutCytaTorFragment with empty arguments in the content frame, adding it only on a
 * fresh start. After recreation the fragment manager has already restored it, so the field is set
 * by looking it up under the tag fragment.
 */
package se.velvivio.ui.cytator;

import android.os.Bundle;

import app.bankid.AboutCytaTorFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class AboutCytaTorActivity extends BaseActivity {

    private AboutCytaTorFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            String tag = "fragment";
            fragment = new AboutCytaTorFragment();

            Bundle args = new Bundle();
            fragment.setArguments(args);

            fragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        } else {
            fragment = (AboutCytaTorFragment)fragmentManager().findFragmentByTag("fragment");
        }
    }
}
