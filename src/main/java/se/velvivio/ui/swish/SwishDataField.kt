/*
 * Identifies four kinds of Swish data, from phone number to maximum amount.
 */
package se.velvivio.ui.swish

enum class SwishDataField {
    PhoneNumber,
    Account,
    Intent,
    MaxAmount
}
