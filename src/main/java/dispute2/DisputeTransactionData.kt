/*
 * Card and accounts loaded together for the dispute screen; the card may be absent.
 */
package dispute2

import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Card

data class DisputeTransactionData(
    val card: Card?,
    val accounts: List<Account>
)
