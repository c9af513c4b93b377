/*
 * Binds contact details and two preference flags. Every parameter has a default, so Kotlin also
 * emits a no-argument constructor.
 */
package se.velvivio.api.domain.responses

import com.fasterxml.jackson.annotation.JsonProperty

data class DelayedCustomerInformationResponse(
    @field:JsonProperty("Email") val email: String? = "",
    @field:JsonProperty("MobilePhone") val mobilePhone: String? = "",
    @field:JsonProperty("MustUpdateFundKdk") val isMustUpdateFundKdk: Boolean = false,
    @field:JsonProperty("ReceiveOffers") val isReceiveOffers: Boolean = false
)
