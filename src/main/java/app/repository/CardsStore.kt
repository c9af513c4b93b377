package app.repository

import app.service.BankRepository
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.responses.CardsResponse
import se.velvivio.api.domain.responses.ResponseWrapper
import t7.g_2
import t7.q_2
import v5.a_2
import v5.c0_2

class CardsStore(private val serviceFacade: BankRepository, private val hasAccessToCardsService: () -> Boolean) {

    /**
     * Caches one CardsResponse under the single key from a_2.a().
     */
    private val store = c0_2.a<CardsResponse>()
            .a { fetchCards(it) }
            .b()

    /**
     * Access is checked on each call, not on each subscription. When it is denied, the store is
     * never touched and an empty list is emitted.
     */
    fun getCards(): q_2<List<Card>> {
        val allowed = hasAccessToCardsService.invoke()
        return when (allowed) {
            true -> store.get(a_2.a())
                    .w { it.extractCardList() }
            false -> q_2.v(emptyList())
        }
    }

    /**
     * Same access rule as getCards, applied to the observable stream.
     */
    fun observeCards(): g_2<List<Card>> {
        val allowed = hasAccessToCardsService.invoke()
        return when (allowed) {
            true -> store.b(a_2.a())
                    .L { it.extractCards() }
                    .i0(t7.a_2.LATEST)
            false -> g_2.N(emptyList())
        }
    }

    fun clearCards() {
        store.clear()
    }

    private fun CardsResponse.extractCardList(): List<Card> {
        return this.cards
    }

    private fun CardsResponse.extractCards(): List<Card> {
        return this.cards
    }

    private fun fetchCards(barCode: a_2): q_2<CardsResponse> = serviceFacade.getApi().getCards()
            .w { it.toCardsResponse() }

    /**
     * Throws ClassCastException if handleResponse returns another type.
     */
    private  fun ResponseWrapper.toCardsResponse() = serviceFacade.handleResponse(this) as CardsResponse
}
