/*
 * Reduces a URI to scheme, authority and path, dropping query and fragment, and makes 32-character
 * hex nonces from 16 random bytes.
 */
package app.attest

import java.net.URI
import java.security.SecureRandom

internal fun URI.toBaseUri(): String {
    return "${scheme}://${authority}${path}"
}

internal fun generateNonce(): String {
    val bytes = ByteArray(16)
    SecureRandom().nextBytes(bytes)
    return bytes.toHex()
}

private fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }
