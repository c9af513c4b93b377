package app.error

/**
 * Thrown by the attestation challenge client when a challenge request or its reply is not what is
 * expected.
 */
class ChallengeRequestException(message: String) : Exception(message)
