/*
 * Pairs an optional connection with optional accounts; both default to null when omitted.
 */
package swish

import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.SwishConnection

data class SettingsState(
    val connection: SwishConnection? = null,
    val accounts: Accounts? = null
)
