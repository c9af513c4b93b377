/*
 * Encodes certificates as PEM blocks: DER bytes in Base64, wrapped every 64 characters, with
 * blocks joined by newlines; an empty list gives an empty string.
 */
package app.attest

import java.security.cert.Certificate
import java.util.Base64

private fun encodeBase64(data: ByteArray): String {
    val encoded = Base64.getEncoder().encodeToString(data)
    return encoded.chunked(64).joinToString("\n")
}

fun List<Certificate>.toPem(): String {
    return this.joinToString("\n") { cert ->
        val pemContent = encodeBase64(cert.encoded)
        "-----BEGIN CERTIFICATE-----\n$pemContent\n-----END CERTIFICATE-----"
    }
}
