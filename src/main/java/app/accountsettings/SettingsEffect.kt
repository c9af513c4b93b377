package app.accountsettings

import se.velvivio.ui.settings.QuickSettingsMode

/**
 * Back and dismiss carry no data, so they are singleton objects.
 */
sealed class SettingsEffect {
	object BackEffect : SettingsEffect()
	object DismissEffect : SettingsEffect()
	data class HandleError(val throwable: Throwable) : SettingsEffect()
	data class GoToActivate(val type: QuickSettingsMode) : SettingsEffect()
	data class ShowLoading(val resId: Int) : SettingsEffect()
}
