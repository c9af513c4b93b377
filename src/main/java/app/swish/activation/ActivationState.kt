/*
 * Activation data: the Swish application and the verification code, both null at the start.
 */
package app.swish.activation

import se.velvivio.api.domain.SwishApplication

data class ActivationState(
    val swishApplication: SwishApplication? = null,
    val verificationCode: String? = null,
)
