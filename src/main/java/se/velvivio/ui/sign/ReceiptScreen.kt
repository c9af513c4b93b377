/*
 * Names the three pages the receipt activity can show in content_frame.
 */
package se.velvivio.ui.sign

enum class ReceiptScreen {
    EgiroInfo,
    FailedReceipt,
    SuccessfulReceipt
}
