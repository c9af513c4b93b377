/*
 * Bundles a card with its status, its type and the details loaded for it.
 */
package app.card

import app.common.Outcome
import se.velvivio.api.domain.Card
import se.velvivio.api.domain.CardStatus
import se.velvivio.ui.card.CardType

/**
 * The internet-region flag defaults to null, so it stays unset until assigned, and the information
 * list starts as Outcome.Done.
 */
data class CardData(
    val card: Card,
    val status: CardStatus,
    val cardType: CardType,
    val loadingInformation: Boolean = false,
    val openForInternetRegion: Boolean? = null,
    val cardInformationList: Outcome<List<CardItem>> = Outcome.Done,
)
