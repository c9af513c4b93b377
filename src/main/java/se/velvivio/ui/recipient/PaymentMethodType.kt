/*
 * Lists the payment method kinds, including a NOT_SET value.
 */
package se.velvivio.ui.recipient

enum class PaymentMethodType {
    PAYMENT_PG,
    PAYMENT_BG,
    TRANSFER,
    NOT_SET
}
