/*
 * Names every field a card dispute can carry, from loss date to phone.
 */
package cardlost

enum class CardDisputeField {
    DateLost, TimeLost, Location, CardStored, UnauthorizedSeenPin, RegistrationNumber,
    DateLostDiscovered, TimeLostDiscovered, Description, Email, Phone
}
