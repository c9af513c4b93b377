/*
 * Filters and searches card lists; a nullable receiver turns a null list into null or an empty
 * list, and @JvmStatic gives Java callers static methods that take the list as their first
 * argument.
 */
package se.velvivio.api.domain.extensions

import se.velvivio.api.domain.Card

object CardsUtil {

    @JvmStatic
    fun List<Card>?.getCard(id: Int): Card? {
        return this?.firstOrNull { it.id == id }
    }

    @JvmStatic
    val List<Card>?.editableCards: List<Card>
        get() {
            return this?.filter {
                it.isEditable
            }.orEmpty()
        }

    @JvmStatic
    val List<Card>?.activeCards: List<Card>
        get() {
            return this?.filter {
                // Always a subset of editableCards.
                it.isEditable && !it.needsActivation
            }.orEmpty()
        }

    @JvmStatic
    val List<Card>.pinLockedCards: List<Card>
        get() = filter { it.isCardPinLocked }

    @JvmStatic
    val List<Card>.unActivatedCards: List<Card>
        get() = filter { it.needsActivation }
}
