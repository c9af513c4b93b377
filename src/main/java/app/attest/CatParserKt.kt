/*
 * Turns JSON response bodies into a Challenge or a CAT string, throwing ChallengeRequestException
 * when the field is missing or blank.
 */
package app.attest

import android.util.Log
import app.error.ChallengeRequestException
import java.security.MessageDigest
import org.json.JSONObject

internal fun String.parseChallenge(): CatClient.Challenge {
    // optString returns an empty string for an absent key, which the blank check then rejects.
    val challengeString = JSONObject(this).optString("challenge").requireChallenge()

    return CatClient.Challenge(
        challengeString = challengeString,
        challengeHash = MessageDigest.getInstance("SHA-256")
            .digest(challengeString.toByteArray(Charsets.UTF_8)),
    )
}

internal fun String.parseCat(): String {
    return JSONObject(this).optString("cat").requireChallenge()
}

private fun String.requireChallenge(): String {
    if (isBlank()) throw ChallengeRequestException("Missing challenge on challenge request")

    return this
}

internal fun logDebug(s: String): Int {
    return Log.d("CatClient",s)
}
