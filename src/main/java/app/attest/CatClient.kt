/*
 * Fetches an attestation challenge from a "cat" path under the token endpoint, then posts that
 * challenge back with a PEM certificate chain and returns the issued CAT string. Both calls go
 * through HttpChallengeClient and the string parsers, which reject non-200, non-JSON or blank
 * replies.
 */
package app.attest

import android.net.Uri
import java.net.URI
import java.net.URL
import java.security.cert.Certificate

class CatClient(
    private val tokenEndpointUri: URI,
    private val clientId: String,
    private val httpClient: HttpChallengeClient,

) {
    class Challenge(
        val challengeString: String,
        val challengeHash: ByteArray,
    )

    fun requestChallenge(): Challenge {
        logDebug("Requesting challenge")

        val endpointUri = URL(
            Uri.parse(tokenEndpointUri.toString()).buildUpon()
                .appendPath("cat").appendQueryParameter("client_id", clientId).build().toString()
        )

        return httpClient.get(endpointUri, sequenceOf("Accept" to "application/json"))
            .parseChallenge()
    }

    fun replyToChallenge(challenge: String, certChain: List<Certificate>): String {
        logDebug("Replying to challenge and requesting CAT")

        val endpointUri =
            URL(Uri.parse(tokenEndpointUri.toString()).buildUpon().appendPath("cat").build().toString())

        return httpClient.post(
            endpointUri,
            sequenceOf("Accept" to "application/json"),
            sequenceOf(
                "challenge" to challenge,
                "challenge_response" to certChain.toPem(),
            )
        ).parseCat()
    }
}
