/*
 * Closed set of one-shot settings-screen effects; the object variants carry no data, while the
 * data-class variants carry an error, a mode or a resource id.
 */
package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsMode

sealed class SettingsEffect {
	object BackEffect : SettingsEffect()
	object DismissEffect : SettingsEffect()
	data class HandleErrorEffect(val throwable: Throwable) : SettingsEffect()
	data class GoToActivateEffect(val type: QuickSettingsMode) : SettingsEffect()
	data class ShowLoadingEffect(val resId: Int) : SettingsEffect()
}
