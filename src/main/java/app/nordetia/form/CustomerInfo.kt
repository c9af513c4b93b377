/*
 * Groups a customer's card, email and phone number, each possibly null.
 */
package app.nordetia.form

import se.velvivio.api.domain.Card

data class CustomerInfo(
    val card: Card?,
    val email: String?,
    val phoneNumber: String?
)
