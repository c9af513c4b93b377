/*
 * Authentication body sending the personal identity number as PersonalIdentityNumber.
 */
package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

class AuthenticationRequest(@field:JsonProperty("PersonalIdentityNumber")
                            val personalIdentityNumber: String)
