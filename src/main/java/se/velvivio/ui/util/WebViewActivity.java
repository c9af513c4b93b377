package se.velvivio.ui.util;

import android.os.Bundle;

import se.velvivio.BaseActivity;
import se.velvivio.R;

public class WebViewActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; on recreation the earlier fragment is restored, and adding again
        // would duplicate it.
        if (savedInstanceState == null) {
            // Put a new web view fragment into the content frame
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new WebViewFragment(), "fragment").commit();
        }
    }
}
