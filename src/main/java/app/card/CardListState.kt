/*
 * Holds the card list: loaded cards, current position and card id, accounts, loading flag.
 */
package app.card

import se.velvivio.api.domain.responses.AccountsResponse

data class CardListState(
    val cards: List<CardData> = ArrayList(),
    val currentPosition: Int = 0,
    val currentPageCardId: Int = 0,
    val accounts: AccountsResponse? = null,
    val loadingCards: Boolean = false,
)
