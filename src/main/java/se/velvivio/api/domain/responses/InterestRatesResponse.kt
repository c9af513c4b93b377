/*
 * Binds interest rates as strings; creditChargeRate is nullable, while interestRates must be
 * present.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

class InterestRatesResponse(@param:JsonProperty("InterestRates") val interestRates: List<String>,
                            @param:JsonProperty("CreditChargeRate") val creditChargeRate: String?) {
}
