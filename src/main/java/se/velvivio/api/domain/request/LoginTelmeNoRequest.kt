package se.velvivio.api.domain.request

import com.fasterxml.jackson.annotation.JsonProperty

import se.velvivio.api.domain.LoginSignModel

/**
 * Model class for request data.
 *
 * @property loginSignModel Contains information regarding the sign action that is performed.
 * @property personalIdentityNumber Personal identity number.
 */
class LoginTelmeNoRequest internal constructor(
    @field:JsonProperty("SignModel")
    val loginSignModel: LoginSignModel,
    @field:JsonProperty("PersonalIdentityNumber")
    val personalIdentityNumber: String
)
