/*
 * Bundles Swish connections with an account list that may be null.
 */
package swish

import se.velvivio.api.domain.Account
import se.velvivio.api.domain.SwishConnection

data class SwishConnectionsState(
        val swishConnections: List<SwishConnection>,
        val accounts: List<Account>?
)
