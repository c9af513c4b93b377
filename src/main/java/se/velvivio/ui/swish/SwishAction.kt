/*
 * Lists Swish operations, including temporary amounts above or below a limit.
 */
package se.velvivio.ui.swish

enum class SwishAction {
    Activation,
    Settings,
    RemoveTemporaryAmount,
    SetTemporaryAmount,
    TemporaryAmountAboveLimit,
    TemporaryAmountBelowLimit
}
