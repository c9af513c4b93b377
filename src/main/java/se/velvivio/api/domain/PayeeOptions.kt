/*
 * Carries a payee's options, binding PascalCase JSON keys onto camelCase properties and keeping
 * every value as a String; the nested enum lists the codes that applicationType is matched
 * against.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

import java.io.Serializable

data class PayeeOptions(
    @JsonProperty("ApplicationLink") val applicationLink: String,
    @JsonProperty("ApplicationType") val applicationType: String,
    @JsonProperty("CanRegisterEPayment") val canRegisterEPayment: String,
    @JsonProperty("Fui") val fui: String,
    @JsonProperty("InfoLink") val infoLink: String,
    @JsonProperty("PayeesBgNumber") val payeesBgNumber: String,
    @JsonProperty("PayeesName") val name: String,
    @JsonProperty("PayeesOrgNumber") val payeesOrgNumber: String,
    @JsonProperty("SecureLink") val secureLink: String,
    @JsonProperty("TicketType") val ticketType: String
) : Serializable {
    /**
     * Each constant's id is the code that the applicationType() extension compares with the raw
     * applicationType string.
     */
    enum class ApplicationType(val id: String) {
        PaymentApplication("01"),
        LinkApplication("02"),
    }
}
