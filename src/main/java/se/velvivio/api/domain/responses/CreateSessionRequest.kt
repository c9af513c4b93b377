/*
 * Request body with one token field; @Keep stops code shrinking from removing or renaming it.
 */
package se.velvivio.api.domain.responses

import androidx.annotation.Keep

@Keep
data class CreateSessionRequest(
    val token: String
)
