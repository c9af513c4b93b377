/*
 * Immutable snapshot of the dispute screen, except that the selection map, keyed by transaction
 * id, is mutable.
 */
package dispute2

import se.velvivio.api.domain.Account
import se.velvivio.api.domain.Card

data class State(
    val isLoadingTransactions: Boolean,
    val card: Card?,
    val accounts: List<Account>,
    val transactions: List<CardDisputeTransaction>,
    val loadingTransactionsError: Throwable?,
    val selectedTransactions: MutableMap<String, CardDisputeTransaction>
)
