package app.repository

import app.service.BankRepository
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import se.velvivio.api.domain.responses.EventsResponse

/**
 * The events waiting to be signed, from the unsigned-events endpoint, kept until invalidated.
 */
class UnsignedEventsCache(private val api: BankRepository) {

    private val store = StoreBuilder.barcode<EventsResponse>()
            .fetcher { api.serviceFacade().getUnsignedEvents().map { api.handleResponse(it) } }
            .open()

    fun stream(): Flowable<EventsResponse> = store.getRefreshing(BarCode.empty()).toFlowable(BackpressureStrategy.LATEST)

    /** Always asks the server. */
    fun fetch(): Single<EventsResponse> = store.fetch(BarCode.empty())

    /** The kept answer, or the server's when none is kept. */
    val unsignedEvents: Single<EventsResponse> get() = store.get(BarCode.empty())

    fun invalidate() = store.clear()
}
