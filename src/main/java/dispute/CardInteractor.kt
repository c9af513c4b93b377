/*
 * Declares an asynchronous lookup of one card, whose result may be empty.
 */
package dispute

import app.service.Option
import io.reactivex.Single
import se.velvivio.api.domain.Card

interface CardInteractor {
    fun getCard(): Single<Option<Card>>
}
