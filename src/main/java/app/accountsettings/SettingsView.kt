/*
 * Display and navigation operations a settings screen implements; navigateTo takes an optional
 * key-value extra, null by default, alongside the CytaTor step.
 */
package app.accountsettings

import java.io.Serializable

import se.velvivio.ui.settings.CytaTorStep

interface SettingsView {
	fun showMessage(message: String)
	fun setLoading(isLoading: Boolean)
	fun showError(throwable: Throwable)
	fun showTitle(title: String)
	fun navigateTo(step: CytaTorStep, extra: Pair<String, Serializable?>? = null)
	fun showAccounts(accounts: Map<String, List<SecuritySettings>>)
}
