/*
 * Sign-flow state: agreement acceptance, plus an application and an account that stay null until
 * set.
 */
package app.swish.activation

import se.velvivio.api.domain.Account
import se.velvivio.api.domain.SwishApplication

data class SignState(
        val agreementsAccepted: Boolean = false,
        val swishApplication: SwishApplication? = null,
        val account: Account? = null
)
