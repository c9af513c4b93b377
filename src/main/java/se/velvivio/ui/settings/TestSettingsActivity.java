package se.velvivio.ui.settings;

import se.velvivio.BaseActivity;

/**
 * Development settings, opened only in development builds; the server it talks to is the
 * IP_ADDRESS setting.
 */
public class TestSettingsActivity extends BaseActivity {
}
