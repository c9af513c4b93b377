/*
 * Builds a SettingsViewModel for Koin from two scope lookups, the SettingsReader and the
 * FeatureToggles, each resolved by class with no qualifier or parameters.
 */
package app.di

import app.prefs.SettingsReader
import featureconfig.FeatureToggles
import app.accountsettings.SettingsViewModel

object SettingsViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SettingsViewModel> {
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): SettingsViewModel =
        SettingsViewModel(s.get<SettingsReader>(SettingsReader::class, null, null), s.get<FeatureToggles>(FeatureToggles::class, null, null))
}
