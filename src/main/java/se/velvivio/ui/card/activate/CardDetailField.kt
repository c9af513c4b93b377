/*
 * Card detail input kinds: expiry date, email, phone number.
 */
package se.velvivio.ui.card.activate

enum class CardDetailField {
    ExpiryDate,
    Email,
    PhoneNumber,
}
