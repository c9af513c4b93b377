/*
 * Holds the mutable state of the account transaction list: loaded months, reserved items, paging
 * and search flags, and the account header data. Most fields are var, so holders change the
 * instance in place rather than copying it.
 */
package se.velvivio.ui.account

import org.joda.time.LocalDate
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.ReservedTransaction
import se.velvivio.api.domain.Transaction

data class TransactionListState(
    var account: Account? = null,
    val transactionsByMonth: MutableMap<String, MutableList<Transaction>> =
        mutableMapOf(),
    var reservedTransactions: List<ReservedTransaction> = emptyList(),
    var isLoading: Boolean = false,
    var canLoadMore: Boolean = true,
    var isSearching: Boolean = false,
    var searchText: String = "",
    var searchFromDate: LocalDate = defaultFromDate,
    var searchToDate: LocalDate = defaultToDate,
    var searchResults: List<Transaction> = emptyList(),
    var isReserved: Boolean = false,
    var accountInfo: AccountInfoViewData? = null
) {
    /**
     * Built anew on every read. Reserved transactions come first, followed by each month's list in
     * the map's iteration order.
     */
    val allTransactions: List<Transaction>
        get() {
            val all = mutableListOf<Transaction>()
            transactionsByMonth.forEach { all.addAll(it.value) }

            return reservedTransactions + all
        }
}
