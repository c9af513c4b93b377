/*
 * Caches the cards response under one empty BarCode and exposes its card list either as a one-shot
 * Single or as a refreshing Flowable. Both reads check the injected access predicate first and
 * return an empty list without touching the store when it is false. invalidate clears the cached
 * response.
 */
package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.responses.CardsResponse
import se.velvivio.api.domain.responses.ResponseWrapper
import io.reactivex.Flowable
import io.reactivex.Single
import com.nytimes.android.external.store3.base.impl.BarCode
import com.nytimes.android.external.store3.base.impl.StoreBuilder

class CardsStore(private val serviceFacade: BankRepository, private val hasAccessToCardsService: () -> Boolean) {

    /**
     * Caches one CardsResponse under the single key from BarCode.empty().
     */
    private val store = StoreBuilder.barcode<CardsResponse>()
            .fetcher { fetchCards(it) }
            .open()

    fun getCards(): Single<List<Card>> {
        // The predicate is evaluated on every call, so access can change from one call to the
        // next.
        val allowed = hasAccessToCardsService.invoke()
        return when (allowed) {
            true -> store.get(BarCode.empty())
                    .map { it.extractCardList() }
            false -> Single.just(emptyList())
        }
    }

    fun observeCards(): Flowable<List<Card>> {
        val allowed = hasAccessToCardsService.invoke()
        return when (allowed) {
            // getRefreshing re-emits after the key is cleared, so an invalidate call makes current
            // subscribers receive a freshly fetched list.
            true -> store.getRefreshing(BarCode.empty())
                    .map { it.extractCards() }
                    .toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            false -> Flowable.just(emptyList())
        }
    }

    fun invalidate() {
        store.clear()
    }

    private fun CardsResponse.extractCardList(): List<Card> {
        return this.cards
    }

    private fun CardsResponse.extractCards(): List<Card> {
        return this.cards
    }

    private fun fetchCards(barCode: BarCode): Single<CardsResponse> = serviceFacade.getApi().getCards()
            .map { it.toCardsResponse() }

    /**
     * The result of handleResponse is cast, so anything other than a CardsResponse fails the
     * Single with a ClassCastException.
     */
    private  fun ResponseWrapper<*>.toCardsResponse() = serviceFacade.handleResponse(this) as CardsResponse
}
