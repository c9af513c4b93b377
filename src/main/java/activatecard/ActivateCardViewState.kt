/*
 * Screen content as items, kept in the order transformViewState adds them.
 */
package activatecard

class ActivateCardViewState(
    val items: List<ActivateCardItem>,
)
