package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.TransactionsResponse
import org.joda.time.LocalDate
import java.util.Locale
import t7.g_2
import t7.q_2
import v5.a_2
import v5.c0_2

class TransactionsStore(private val serviceFacade: BankRepository) {

    private val store = c0_2.a<TransactionsResponse>()
            .a { fetchTransactions(it) }
            .b()

    /**
     * The window runs from one month before today up to today. Joda's minusMonths clamps to the
     * last valid day of the shorter month.
     */
    fun getTransactions(accountId: String): g_2<TransactionsResponse> {
        // Every key is built the same way: "yyyy-MM-dd" and "_" separators. Keys that differ in
        // any character are separate cache entries.
        val fromDate = LocalDate.now().minusMonths(1).toString("yyyy-MM-dd", Locale("sv", "se"))
        val toDate = LocalDate.now().toString("yyyy-MM-dd", Locale("sv", "se"))
        return store.b(a_2("Parameters", "${accountId}_${fromDate}_${toDate}")).i0(t7.a_2.LATEST)
    }

    /**
     * Uses the same key format as getTransactions, so a matching range shares its entry.
     */
    fun getTransactionsBetween(accountId: String, fromDate: LocalDate, toDate: LocalDate): q_2<TransactionsResponse> {
        val fromDateString = fromDate.toString("yyyy-MM-dd", Locale("sv", "se"))
        val toDateString = toDate.toString("yyyy-MM-dd", Locale("sv", "se"))
        return store.get(a_2("Parameters", "${accountId}_${fromDateString}_${toDateString}"))
    }

    /**
     * Rebuilds the key that getTransactions uses on the same day.
     */
    fun refreshTransactions(accountId: String) {
        val fromDate = LocalDate.now().minusMonths(1).toString("yyyy-MM-dd", Locale("sv", "se"))
        val toDate = LocalDate.now().toString("yyyy-MM-dd", Locale("sv", "se"))
        evictTransactions(accountId, fromDate, toDate)
    }

    /**
     * The dates must already be "yyyy-MM-dd" strings to match the stored key.
     */
    fun evictTransactions(accountId: String, fromDate: String, toDate: String) {
        store.a(a_2("Parameters", "${accountId}_${fromDate}_$toDate"))
    }

    // The cache key holds accountId, fromDate and toDate separated by "_"
    private fun fetchTransactions(barCode: a_2): q_2<TransactionsResponse> {
        // Indexes 0 to 2 assume the accountId itself contains no "_".
        val keyParameters = barCode.b().split("_")
        val accountId = keyParameters[0]
        val fromDate = keyParameters[1]
        val toDate = keyParameters[2]
        return serviceFacade.getApi().getTransactions(accountId, fromDate, toDate)
                .w { serviceFacade.handleResponse(it) as TransactionsResponse }
    }
}
