/*
 * Immutable holder of an account list that starts as an empty list.
 */
package app.events

import se.velvivio.api.domain.Account

data class TransferInfoState(
    val accounts: List<Account> = emptyList(),
)
