/*
 * Extension deriving card status, exposed to Java as CardKt.
 */
@file:JvmName("CardKt")

package se.velvivio.api.domain

val Card.status: CardStatus get() =
    when (statusText){
        "Aktivera" -> CardStatus.INACTIVE
        "Spärrat" -> CardStatus.BLOCKED
        "Raderat" -> CardStatus.DELETED
        else -> when {
            // Pin lock counts only when statusText matches no known value.
            isCardPinLocked -> CardStatus.PIN_LOCKED
            else -> CardStatus.ACTIVE
        }
    }
