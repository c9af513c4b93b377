/*
 * Carries only the AccountNumber; as a plain class it has no data-class equality.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

class UpdateIcaInvoiceHandledRequest(@JsonProperty("AccountNumber") val accountNumber: String)
