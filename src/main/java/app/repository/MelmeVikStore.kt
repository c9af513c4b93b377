/*
 * Caches the electronic invoices response under the empty barcode, fetched through the API
 * service. electronicInvoices reads it once. The stream re-emits after a refresh. invalidate drops
 * the cache so the next read fetches again.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.MelmeVikResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class MelmeVikStore(private val serviceFacade: BankRepository) {
    private val store =
        StoreBuilder.barcode<MelmeVikResponse>()
            .fetcher { _ ->
                serviceFacade.apiService.getElectronicInvoices()
                    .map { serviceFacade.handleResponse(it) as MelmeVikResponse }
            }.open()

    fun electronicInvoices(): Single<MelmeVikResponse> {
        return store.get(BarCode.empty())
    }

    fun electronicInvoicesStream(): Flowable<MelmeVikResponse> {
        // LATEST drops older responses for slow subscribers.
        return store.getRefreshing(BarCode.empty()).toFlowable(BackpressureStrategy.LATEST)
    }

    fun invalidate() {
        store.clear()
    }
}
