/*
 * Lists the states a card can be in, from active to deleted.
 */
package se.velvivio.api.domain

enum class CardStatus {
    ACTIVE,
    INACTIVE,
    PIN_LOCKED,
    BLOCKED,
    DELETED
}
