/*
 * Builds a CardInteractor for one card id: it takes the store's cards, narrows them with
 * findCardById(cardId), and subscribes on the io scheduler.
 */
package dispute

import app.repository.CardsStore
import app.repository.findCardById
import app.schedulers.SchedulerProvider
import app.service.Option
import io.reactivex.Single
import se.velvivio.api.domain.Card

fun createCardInteractor(cardId: Int, cardsService: CardsStore, schedulerProvider: SchedulerProvider): CardInteractor = object : CardInteractor {
    override fun getCard(): Single<Option<Card>> =
        cardsService.getCards().findCardById(cardId).subscribeOn(schedulerProvider.io())
}
