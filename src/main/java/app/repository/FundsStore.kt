/*
 * Caches the funds response under one empty BarCode and serves it as a refreshing Flowable, with
 * the fetcher passing the raw response through handleResponse. The filter and lookup helpers work
 * only on lists the caller passes in and never read the cache.
 */
package app.repository

import se.velvivio.api.domain.Fund
import se.velvivio.api.domain.responses.FundsResponse
import app.service.BankRepository
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

/**
 * Caches one FundsResponse under the single key from BarCode.empty(), since the funds request takes no
 * parameters.
 */
class FundsStore(private val serviceFacade: BankRepository) {

    companion object {
        @JvmStatic
        fun filterFundsByName(funds: List<Fund>, s: String): List<Fund> {
            val filteredFunds = mutableListOf<Fund>()
            funds.forEach { fund ->
                if (fund.name.contains(s, true)) filteredFunds.add(fund)
            }
            return filteredFunds
        }
    }

    private val store = StoreBuilder.barcode<FundsResponse>()
        .fetcher { fetchFunds(it) }
        .open()

    fun getActiveBuyableFunds(funds: List<Fund>): List<Fund> {
        val filteredFunds = mutableListOf<Fund>()
        funds.forEach { fund ->
            if (fund.isHasMorningStarInfo && fund.isBuyable && fund.isActive) filteredFunds.add(fund)
        }
        return filteredFunds
    }

    fun findFund(funds: List<Fund>, fundId: String): Fund? {
        // Returns the first fund whose id matches, or null when none does or the list is empty.
        funds.forEach { if (it.id == fundId) return it }
        return null
    }

    fun observeFunds(): Flowable<FundsResponse> = store.getRefreshing(BarCode.empty()).toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    private fun fetchFunds(barCode: BarCode): Single<FundsResponse> = serviceFacade.getApi().getFunds()
            .map { serviceFacade.handleResponse(it) as FundsResponse }
}
