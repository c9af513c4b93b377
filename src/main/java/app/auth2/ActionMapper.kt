/*
 * Copies the values that a login or auth request carries into the matching form fields of an auth
 * event. It returns a new list and leaves unmatched fields as they were. Both public functions
 * pick the values by request subtype, and one private list extension matches them field by field.
 */
package app.auth2

import model.ActionModel.AuthEvent
import model.FieldCategory
import model.FieldType
import model.FormField

fun actionsForRequest(event: AuthEvent, request: LoginMethod): List<FormField> {
  return when (request) {
    is LoginMethod.PersonalTelmeNo2 -> event.fields.withCredentials(
      username = request.username
    )

    is LoginMethod.CardTelmeNo -> event.fields.withCredentials(
      username = request.username
    )
  }
}

/**
 * BankIdRequest carries no values, so the event's fields come back unchanged; the username-only
 * requests fill only the username.
 */
fun actionsForAuthRequest(event: AuthEvent, request: AuthRequest): List<FormField> {
  return when (request) {
    is AuthRequest.BankIdUsernameRequest -> event.fields.withCredentials(
      username = request.username
    )

    is AuthRequest.PersonalTelmeNoUsernameRequest -> event.fields.withCredentials(
      username = request.username
    )

    is AuthRequest.CardTelmeNoUsernameRequest -> event.fields.withCredentials(
      username = request.username
    )

    is AuthRequest.BankIdRequest -> event.fields

    is AuthRequest.PersonalTelmeNoRequest -> event.fields.withCredentials(
      username = request.username,
      challengeCode = request.challengeCode.code,
      responseCode = request.responseCode
    )

    is AuthRequest.CardTelmeNoRequest -> event.fields.withCredentials(
      username = request.username,
      password = request.password,
      challengeCode = request.challengeCode.code,
      responseCode = request.responseCode
    )
  }
}

/**
 * Arguments left null are not applied. Branches are tried top to bottom and the first match wins,
 * so when a challenge code is given, a ChallengeCode field takes it ahead of any later branch.
 */
private fun List<FormField>.withCredentials(
  username: String? = null,
  password: String? = null,
  challengeCode: String? = null,
  responseCode: String? = null,
) = map { formField ->
  when {
    challengeCode != null && formField.type == FieldType.ChallengeCode ->
      formField.copy(value = challengeCode)

    responseCode != null && formField.type == FieldType.ResponseCode ->
      formField.copy(value = responseCode)

    username != null &&
        formField.type == FieldType.Username ||
        formField.category == FieldCategory.Username ->
      formField.copy(value = username)

    // Password matches on either field type or category: for CardTelmeNoRequest with password "p",
    // a field of either kind ends with "p" unless an earlier branch matched it.
    password != null &&
        (formField.type == FieldType.Password ||
        formField.category == FieldCategory.Password) ->
      formField.copy(value = password)

    else -> formField
  }
}
