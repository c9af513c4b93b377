/*
 * Immutable state for a card-blocking form; every field has a default, so BlockCardState() is the
 * blank starting state, with replaceCard true.
 */
package id

import se.velvivio.api.domain.BlockCardReason
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.responses.CountriesResponse

data class BlockCardState(
    val card: Card? = null,
    val blockCardCountries: CountriesResponse? = null,
    val reason: BlockCardReason? = null,
    val lostInCountryCode: String = "",
    val lostDate: String? = null,
    val lostTime: String? = null,
    val replaceCard: Boolean = true
)
