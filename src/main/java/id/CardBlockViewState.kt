/*
 * Holds the ordered form items the view renders for card blocking.
 */
package id

class CardBlockViewState(val items: List<BlockCardItem>)
