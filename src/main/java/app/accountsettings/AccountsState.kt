/*
 * Immutable account settings state; every field defaults to null or false, so AccountsState() is a
 * valid empty starting value.
 */
package app.accountsettings

import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.responses.QuickAccountSettings

data class AccountsState(
	val settings: QuickAccountSettings? = null,
	val shouldReactivate: Boolean = false,
	val isQuickTransfer: Boolean? = null,
	val accounts: Accounts? = null
)
