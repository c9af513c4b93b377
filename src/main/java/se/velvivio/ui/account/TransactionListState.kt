package se.velvivio.ui.account

import org.joda.time.LocalDate
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.ReservedTransaction
import se.velvivio.api.domain.Transaction

data class TransactionListState(
    var account: Account? = null,
    val transactionsGroupedByDate: MutableMap<String, MutableList<Transaction>> =
        mutableMapOf(),
    var reservedTransactions: List<ReservedTransaction> = emptyList(),
    var loadingTransactions: Boolean = false,
    var canLoadMoreTransactions: Boolean = true,
    var searching: Boolean = false,
    var searchText: String = "",
    var searchFromDate: LocalDate = defaultFromDate(),
    var searchToDate: LocalDate = defaultToDate(),
    var searchResult: List<Transaction> = emptyList(),
    var isShowingReservedTransactions: Boolean = false,
    var accountInfoViewData: AccountInfoViewData? = null
) {
    /**
     * Recomputed on every read. Reserved transactions come first, then the grouped ones in map
     * insertion order, since mutableMapOf keeps insertion order.
     */
    val allTransactions: List<Transaction>
        get() {
            val all = mutableListOf<Transaction>()
            transactionsGroupedByDate.forEach { all.addAll(it.value) }

            return reservedTransactions + all
        }
}
