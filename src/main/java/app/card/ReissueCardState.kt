/*
 * Holds the card to reissue and its reason, both null initially.
 */
package app.card

import androidx.annotation.StringRes
import se.velvivio.api.domain.Card

data class ReissueCardState(
    val card: Card? = null,
    @StringRes val reason: Int? = null,
)
