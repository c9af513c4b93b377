/*
 * Selects which recipient list loads; NOT_SET lets each recipient decide its type.
 */
package se.velvivio.ui.recipient

enum class RecipientsListType {
    TRANSFER,
    TRANSFER_FROM_FUND,
    PAYMENT,
    NOT_SET
}
