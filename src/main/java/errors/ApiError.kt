/*
 * Exception types that all extend ApiError, so a catch of ApiError takes every one of them. Each
 * can carry an optional HTTP status and debug text, and the message defaults to the debug text.
 */
package errors

import app.auth2.InvalidField

/**
 * Errors of the OAuth login path (the CURITY_AUTHENTICATION toggle). ResponseMapper turns the
 * server's problems and HTTP statuses into the subclasses below.
 */
open class ApiError(
    val statusCode: Int? = null,
    val debugDescription: String? = null,
    message: String? = debugDescription,
    cause: Throwable? = null
) : Exception(message, cause)

/**
 * Open, unlike the others, and passes every argument straight to ApiError.
 */
open class ErrorResult(statusCode: Int? = null, debugDescription: String? = null, message: String? = debugDescription, cause: Throwable? = null) :
    ApiError(statusCode, debugDescription, message, cause)

/**
 * Sets a message and a cause, but debugDescription stays null.
 */
class NetworkError(statusCode: Int? = null, message: String? = null, cause: Throwable? = null) : ApiError(statusCode, message = message, cause = cause)

class ParseError(statusCode: Int? = null, message: String? = null, cause: Throwable? = null) : ApiError(statusCode, message = message, cause = cause)

/**
 * debugDescription is passed on, so it also becomes the message.
 */
class UnauthorizedError(statusCode: Int? = null, debugDescription: String? = null) : ApiError(statusCode, debugDescription)

class IncorrectCredentialsError(statusCode: Int? = null, debugDescription: String? = null) : ApiError(statusCode, debugDescription)

/**
 * Also carries the invalid fields; the list is required but may be empty.
 */
class InvalidInputError(statusCode: Int? = null, debugDescription: String? = null, val invalidFields: List<InvalidField>) : ApiError(statusCode, debugDescription)

class VerificationError(statusCode: Int? = null, debugDescription: String? = null) : ApiError(statusCode, debugDescription)

class ChallengeExpiredError(statusCode: Int? = null, debugDescription: String? = null) : ApiError(statusCode, debugDescription)

class LockedError(statusCode: Int? = null, debugDescription: String? = null) : ApiError(statusCode, debugDescription)

/**
 * From here on only a message is kept: statusCode and debugDescription stay null.
 */
class ServerError(message: String? = null) : ApiError(message = message)

class TimeoutError(message: String? = null) : ApiError(message = message)

class ConnectionError(message: String? = null) : ApiError(message = message)

class FieldError(message: String? = null) : ApiError(message = message)

class MessageError(message: String? = null) : ApiError(message = message)

class AuthMethodUnavailable(message: String? = null) : ApiError(message = message)
