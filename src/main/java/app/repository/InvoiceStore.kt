/*
 * Caches the invoice response under one empty BarCode and serves it as a Flowable that re-emits
 * whenever invalidate clears the entry and the fetcher loads it again. The fetcher passes the raw
 * response through handleResponse and casts the result.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.responses.ICAInvoiceResponse
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class InvoiceStore(private val serviceFacade: BankRepository) {

    /**
     * Caches one invoice under the single key from BarCode.empty().
     */
    private val store = StoreBuilder.barcode<ICAInvoiceResponse>()
            .fetcher { fetchInvoice(it) }
            .open()

    fun observeInvoice(): Flowable<ICAInvoiceResponse> = store.getRefreshing(BarCode.empty()).toFlowable(io.reactivex.BackpressureStrategy.LATEST)

    fun invalidate() {
        store.clear()
    }

    private fun fetchInvoice(barCode: BarCode): Single<ICAInvoiceResponse> = serviceFacade.getApi().getIcaInvoices()
            .map { serviceFacade.handleResponse(it) as ICAInvoiceResponse }
}
