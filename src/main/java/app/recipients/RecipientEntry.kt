/*
 * Immutable recipient with id, name, account number and payment method type, which defaults to
 * NOT_SET when left out.
 */
package app.recipients

import se.velvivio.ui.recipient.PaymentMethodType

data class RecipientEntry(val id: String,
                      val name: String,
                      val accountNumber: String,
                      val type: PaymentMethodType = PaymentMethodType.NOT_SET) {

    override fun toString(): String =
        "Recipient(id=$id, name=$name, accountNumber=$accountNumber, type=$type)"
}
