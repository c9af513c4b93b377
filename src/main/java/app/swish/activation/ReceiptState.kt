/*
 * Mutable holder for a receipt's phone number and account, both defaulting to null.
 */
package app.swish.activation

import se.velvivio.api.domain.Account

data class ReceiptState(
        var phoneNumber: String? = null,
        var account: Account? = null)
