/*
 * Caches account transactions under a string key that packs the account id and a date range, and
 * the fetcher splits that key back into the API's three parameters. getTransactions and
 * refreshTransactions both build the default range from one month ago to today, so on the same day
 * refreshTransactions clears exactly the entry getTransactions observes. getTransactionsBetween
 * reads any range once as a Single.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.TransactionsResponse
import org.joda.time.LocalDate
import java.util.Locale
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class TransactionsStore(private val serviceFacade: BankRepository) {

    private val store = StoreBuilder.barcode<TransactionsResponse>()
            .fetcher { fetchTransactions(it) }
            .open()

    fun getTransactions(accountId: String): Flowable<TransactionsResponse> {
        val fromDate = LocalDate.now().minusMonths(1).toString("yyyy-MM-dd", Locale("sv", "se"))
        val toDate = LocalDate.now().toString("yyyy-MM-dd", Locale("sv", "se"))
        // The key depends on today's date, so a subscription opened on an earlier day stays bound
        // to that day's key.
        return store.getRefreshing(BarCode("Parameters", "${accountId}_${fromDate}_${toDate}")).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
    }

    fun getTransactionsBetween(accountId: String, fromDate: LocalDate, toDate: LocalDate): Single<TransactionsResponse> {
        val fromDateString = fromDate.toString("yyyy-MM-dd", Locale("sv", "se"))
        val toDateString = toDate.toString("yyyy-MM-dd", Locale("sv", "se"))
        return store.get(BarCode("Parameters", "${accountId}_${fromDateString}_${toDateString}"))
    }

    fun refreshTransactions(accountId: String) {
        val fromDate = LocalDate.now().minusMonths(1).toString("yyyy-MM-dd", Locale("sv", "se"))
        val toDate = LocalDate.now().toString("yyyy-MM-dd", Locale("sv", "se"))
        evictTransactions(accountId, fromDate, toDate)
    }

    fun evictTransactions(accountId: String, fromDate: String, toDate: String) {
        // fromDate and toDate must use the same yyyy-MM-dd form as the getters, or the key matches
        // no cached entry.
        store.clear(BarCode("Parameters", "${accountId}_${fromDate}_$toDate"))
    }

    // The cache key holds accountId, fromDate and toDate separated by "_"
    private fun fetchTransactions(barCode: BarCode): Single<TransactionsResponse> {
        // The account id must not contain "_", or split yields more than three parts and the dates
        // are read from the wrong positions.
        val keyParameters = barCode.getKey().split("_")
        val accountId = keyParameters[0]
        val fromDate = keyParameters[1]
        val toDate = keyParameters[2]
        return serviceFacade.getApi().getAccountTransactions(accountId, fromDate, toDate)
                .map { serviceFacade.handleResponse(it) as TransactionsResponse }
    }
}
