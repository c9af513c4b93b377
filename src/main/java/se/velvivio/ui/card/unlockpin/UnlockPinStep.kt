/*
 * Names the unlock-PIN steps, each with a numeric code.
 */
package se.velvivio.ui.card.unlockpin

enum class UnlockPinStep(val code: Int) {
    Info(0x01),
    Pin(0x02),
    Receipt(0x03)
}
