package se.velvivio.api.domain.responses

/**
 * The server answers an opened account with an empty body.
 */
class OpenAccountResponse
