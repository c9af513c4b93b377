/*
 * Shows an IdentifyReceiptFragment and passes on the launching intent's CytaTorApplicationState
 * extra as a fragment argument under the same key. The fragment is built only when there is no
 * saved state. After recreation the restored instance is looked up by its tag.
 */
package se.velvivio.ui.cytator.identification;

import android.os.Bundle;

import cytator.identification.IdentifyReceiptFragment;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class IdentifyCytaTorReceiptActivity extends BaseActivity {

    IdentifyReceiptFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == savedInstanceState) {
            String tag = "fragment";
            fragment = new IdentifyReceiptFragment();

            Bundle args = new Bundle();
            args.putSerializable("CytaTorApplicationState",
                    getIntent().getSerializableExtra("CytaTorApplicationState"));
            fragment.setArguments(args);

            fragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
        } else {
            fragment = (IdentifyReceiptFragment)fragmentManager().findFragmentByTag("fragment");
        }
    }
}
