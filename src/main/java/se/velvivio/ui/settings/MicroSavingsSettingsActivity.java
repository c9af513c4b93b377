/*
 * Binds a switch to a stored boolean setting. The switch reads the setting at start, and each
 * toggle writes it back at once.
 */
package se.velvivio.ui.settings;

import android.os.Bundle;
import android.view.View;

import app.databinding.MicroSavingsSettingsBinding;
import app.di3.ServiceLocator;
import app.prefs.AppSettings;
import se.velvivio.BaseActivity;

/**
 * Activity for the micro savings setting: one switch, stored as SHOW_MICRO_SAVINGS.
 */
public class MicroSavingsSettingsActivity extends BaseActivity {

    private final AppSettings settings = ServiceLocator.get(AppSettings.class);

    private MicroSavingsSettingsBinding binding;

    @Override
    public View createContentView() {
        // onCreate uses binding right after super.onCreate, so it relies on this method having run
        // by then.
        binding = MicroSavingsSettingsBinding.inflate( getLayoutInflater() );
        return binding.getRoot();
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setupHomeButton();
        // An absent value counts as true, so the switch starts on until the user turns it off.
        binding.activateSwitch.setChecked( settings.getBoolean( AppSettings.SettingKey.SHOW_MICRO_SAVINGS, true ) );
        // The listener is set after setChecked, so the starting value is not written back as a
        // change.
        binding.activateSwitch.setOnCheckedChangeListener( ( view, checked ) ->
                settings.setBoolean( AppSettings.SettingKey.SHOW_MICRO_SAVINGS, checked ) );
    }
}
