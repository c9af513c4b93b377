/*
 * Translates between the HTTP layer and the app's result types. It encodes request payloads by
 * content type, turns a raw response into a text result, decodes that text through AuthJson, and
 * maps auth problems and network client errors to ApiError subtypes. Each public function only
 * delegates to a private counterpart with the same parameters. A typical read passes a response
 * through toResponseResult first. It then hands the successful body to parseDocumentOrError
 * together with the same response, whose status code is reused for a parse error.
 */
package app.api

import app.auth2.AccessToken
import app.auth2.AuthProblem
import app.auth2.AuthProblem.Unexpected.UnexpectedKind
import app.auth2.AuthenticationResponse
import app.auth2.toDisplayString
import app.http.Response2
import app.network2.NetworkClientError
import errors.ApiError
import errors.ChallengeExpiredError
import errors.ErrorResult
import errors.IncorrectCredentialsError
import errors.InvalidInputError
import errors.LockedError
import errors.NetworkError
import errors.ParseError
import errors.UnauthorizedError
import errors.VerificationError
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import result.ApiResult
import support.failure
import support.toFormEncoded
import support.toQueryString

public fun encodeBody(payload: Map<String, Any?>, contentType: String?): String =
    encodeByContentType(payload, contentType)

public fun toResponseResult(response: Response2): ApiResult<String, ApiError> =
    responseToResult(response)

public fun parseDocument(body: String): AccessToken =
    decodeDocument(body)

public fun parseDocumentOrError(
  body: String,
  response: Response2,
): ApiResult<AuthenticationResponse, ApiError> = decodeDocumentOrError(body, response)

public fun isBodyMethod(method: String): Boolean = isWriteMethod(method)

public fun fromNetworkError(error: NetworkClientError): ApiError = networkErrorToFailure(error)

public fun fromFailure(
  success: AuthProblem,
  statusCode: Int,
): ApiError = statusToFailure(success, statusCode)

private fun encodeByContentType(payload: Map<String, Any?>, contentType: String?): String =
    when {
      // The check is a substring match, so a type with a charset suffix still selects form
      // encoding. A JSON type gets a JSON object; any other type, or null, uses the query-string form.
      contentType?.contains("x-www-form-urlencoded") == true -> payload.toFormEncoded()
      // Every non-null value is stringified, so mapOf("amount" to 5, "save" to true) encodes as
      // {"amount":"5","save":"true"}, and a null value becomes JSON null.
      contentType?.contains("json") == true -> JsonObject(payload.mapValues { JsonPrimitive(it.value?.toString()) }).toString()
      else -> payload.toQueryString()
    }

private fun responseToResult(response: Response2): ApiResult<String, ApiError> {
  val bodyAsText = response.body
  // Any non-null body is a success whatever the status, so a 500 response with a body still yields
  // Success; the status is examined only when the body is null.
  return bodyAsText?.let { ApiResult.Success(it) }
      ?:
      when (response.statusCode) {
        in 200..299 ->
            ApiResult.Failure(
                ParseError(
                    message = "Could not parse response, body is missing.",
                ),
            )
        // With no body, 401 maps to UnauthorizedError and every other non-2xx code, such as 404 or
        // 503, maps to NetworkError carrying that code.
        401 ->
          ApiResult.Failure(
              UnauthorizedError(
                  statusCode = response.statusCode,
              ),
          )
        else ->
          ApiResult.Failure(
              NetworkError(
                  statusCode = response.statusCode,
                  message = "HTTP status code is not within range 200..299",
              ),
          )
      }
}

/**
 * Nothing is caught here: malformed JSON throws SerializationException and a top-level value that
 * is not an object throws IllegalArgumentException from jsonObject, both reaching the caller.
 */
private fun decodeDocument(body: String): AccessToken =
    AuthJson.toAccessToken(
        Json.parseToJsonElement(body).jsonObject,
    )

private fun decodeDocumentOrError(
  body: String,
  response: Response2,
): ApiResult<AuthenticationResponse, ApiError> =
    try {
      // Only SerializationException is turned into a failure; an exception of another type, such
      // as IllegalArgumentException for a non-object top level, propagates.
      val payload = AuthJson.toAuthenticationResponse(Json.parseToJsonElement(body).jsonObject)
      ApiResult.Success(payload)
    } catch (ex: SerializationException) {
      // The whole body text is copied into the error message.
      failure(
        ParseError(
            statusCode = response.statusCode,
            message = "Response body: $body",
            cause = ex,
        ),
      )
    }

/**
 * The match is exact and case-sensitive, so "post", GET and DELETE all return false.
 */
private fun isWriteMethod(method: String): Boolean =
    when (method) {
      "POST",
      "PUT",
      "PATCH",
      -> true
      else -> false
    }

/**
 * No status code is passed, since a client-side error carries none here.
 */
private fun networkErrorToFailure(error: NetworkClientError): ApiError =
    NetworkError(
        message = error.debugDescription,
        cause = error.cause,
    )

/**
 * Specific problem types and kinds win over the status code: an Unexpected problem of kind LOCKED
 * at status 401 yields LockedError, not UnauthorizedError.
 */
private fun statusToFailure(
  success: AuthProblem,
  statusCode: Int,
): ApiError {
  return when (success) {
    is AuthProblem.IncorrectCredentials ->
      IncorrectCredentialsError(
          statusCode = statusCode,
          debugDescription = toDisplayString(success),
      )
    is AuthProblem.InvalidInput ->
      InvalidInputError(
          statusCode = statusCode,
          debugDescription = toDisplayString(success),
          invalidFields = success.invalidFields,
      )
    is AuthProblem.Unexpected ->
      when (success.kind) {
        UnexpectedKind.VERIFICATION_FAILED,
        UnexpectedKind.UNKNOWN_CARD,
        UnexpectedKind.UNKNOWN_USER,
        ->
          VerificationError(
              statusCode = statusCode,
              debugDescription = toDisplayString(success),
          )
        UnexpectedKind.OLD_CHALLENGE ->
          ChallengeExpiredError(
              statusCode = statusCode,
              debugDescription = toDisplayString(success),
          )
        UnexpectedKind.LOCKED ->
          LockedError(
              statusCode = statusCode,
              debugDescription = toDisplayString(success),
          )
        else ->
          when {
            // For the remaining Unexpected kinds, only 401 is special; any other code, 2xx
            // included, becomes ErrorResult.
            statusCode == 401 ->
              UnauthorizedError(
                  statusCode = statusCode,
                  debugDescription = toDisplayString(success),
              )
            else ->
              ErrorResult(
                  statusCode = statusCode,
                  debugDescription = toDisplayString(success),
              )
          }
      }
    else ->
      when {
        // For other problem types the status decides: 204 gives ErrorResult, 401 gives
        // UnauthorizedError, and 500 gives NetworkError with the display string as its message.
        statusCode in 200..299 ->
          ErrorResult(
              statusCode = statusCode,
              debugDescription = toDisplayString(success),
          )
        statusCode == 401 ->
          UnauthorizedError(
              statusCode = statusCode,
              debugDescription = toDisplayString(success),
          )
        else ->
          NetworkError(
              statusCode = statusCode,
              message = toDisplayString(success),
          )
      }
  }
}
