/*
 * Immutable state of the card activation details form: the loaded card and customer, the three
 * edited field texts, and the fields that failed validation.
 */
package activatecard

import se.velvivio.api.domain.Card
import se.velvivio.api.domain.responses.DelayedCustomerInformationResponse
import se.velvivio.ui.card.activate.CardDetailField

data class ActivateCardDetailsState(
    val card: Card? = null,
    val customer: DelayedCustomerInformationResponse? = null,
    val expirationDate: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val errors: List<CardDetailField>? = null,
)
