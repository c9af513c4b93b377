/*
 * Holds the ordered rows the reissue screen renders.
 */
package app.card

class CardReissueViewState(val items: List<CardListRow>)
