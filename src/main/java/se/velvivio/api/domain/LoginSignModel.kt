/*
 * Holds a challenge and response code pair and an optional password, bound to PascalCase JSON
 * keys.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class LoginSignModel(
    @field:JsonProperty("ChallengeCode")
    val challengeCode: String,

    @field:JsonProperty("ResponseCode")
    val responseCode: String,

    @field:JsonProperty("Password")
    val password: String? = null
)
