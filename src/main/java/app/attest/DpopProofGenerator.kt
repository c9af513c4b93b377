package app.attest

import java.net.URI
import java.security.KeyPair

class DpopProofGenerator(
    private val keyPair: KeyPair,
    private val jwsAlgorithm: String,
) {

    fun createProof(method: String, uri: URI): String {
        val jws = org.jose4j.jws.JsonWebSignature().apply {
            // claims bind the proof to the HTTP method and target URI
            x(org.jose4j.jwt.JwtClaims().apply {
                // Each proof draws a new random nonce.
                c(generateNonce())
                a("htm", method)
                a("htu", uri.toBaseUri())
                b(org.jose4j.jwt.NumericDate.now())
            }.e())

            m("typ", "dpop+jwt")
            l(jwsAlgorithm)
            o(keyPair.private)
            // public key travels in the header as a JWK
            e().apply {
                e("jwk", org.jose4j.jwk.JsonWebKey.Factory.newJwk(keyPair.public))
            }
        }

        return jws.getCompactSerialization()
    }

    private companion object DpopProofMarker
}
