package app.di

import app.prefs.SettingsReader
import featureconfig.FeatureToggles
import app.accountsettings.SettingsViewModel

object ViewModelCreatorSixteen : Function2<ib.a_2, fb.a_2, SettingsViewModel> {
    /**
     * Takes no repository or scheduler; only the settings reader and feature toggles.
     */
    override fun invoke(s: ib.a_2, v: fb.a_2): SettingsViewModel =
        SettingsViewModel(s.e<SettingsReader>(SettingsReader::class, null, null), s.e<FeatureToggles>(FeatureToggles::class, null, null))
}
