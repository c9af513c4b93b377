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
            setPayload(org.jose4j.jwt.JwtClaims().apply {
                // Each proof draws a new random nonce.
                setJwtId(generateNonce())
                setClaim("htm", method)
                setClaim("htu", uri.toBaseUri())
                setIssuedAt(org.jose4j.jwt.NumericDate.now())
            }.toJson())

            setHeader("typ", "dpop+jwt")
            setAlgorithmHeaderValue(jwsAlgorithm)
            setKey(keyPair.private)
            // public key travels in the header as a JWK
            getHeaders().apply {
                setJwkHeaderValue("jwk", org.jose4j.jwk.JsonWebKey.Factory.newJwk(keyPair.public))
            }
        }

        return jws.getCompactSerialization()
    }

    private companion object DpopProofMarker
}
