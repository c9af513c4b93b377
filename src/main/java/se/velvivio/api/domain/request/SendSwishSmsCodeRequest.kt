/*
 * A request body carrying one mobile number, serialized as MobilePhoneNumber.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

data class SendSwishSmsCodeRequest(@field:JsonProperty("MobilePhoneNumber") val mobilePhoneNumber: String?)
