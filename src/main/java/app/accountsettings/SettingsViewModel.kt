/*
 * Constructing this ViewModel always fails, because its initializer throws IllegalStateException
 * before any instance can be used.
 */
package app.accountsettings

import app.prefs.SettingsReader
import featureconfig.FeatureToggles

class SettingsViewModel(storedSettings: SettingsReader, featureToggle: FeatureToggles) : androidx.lifecycle.ViewModel() {
	init {
		throw IllegalStateException("Not part of production app")
	}
}
