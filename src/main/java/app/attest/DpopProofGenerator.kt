package app.attest

import java.net.URI
import java.security.KeyPair

class DpopProofGenerator(
    private val keyPair: KeyPair,
    private val jwsAlgorithm: String,
) {

    fun createProof(method: String, uri: URI): String {
        val jws = la.d_2().apply {
            // claims bind the proof to the HTTP method and target URI
            x(ma.a_2().apply {
                // Each proof draws a new random nonce.
                c(generateNonce())
                a("htm", method)
                a("htu", uri.toBaseUri())
                b(ma.b_2.e())
            }.e())

            m("typ", "dpop+jwt")
            l(jwsAlgorithm)
            o(keyPair.private)
            // public key travels in the header as a JWK
            e().apply {
                e("jwk", ka.b_2.a_2.b(keyPair.public))
            }
        }

        return jws.r()
    }

    private companion object DpopProofMarker
}
