/*
 * JsonObjects are mapped into the auth model by hand, tolerating missing or mistyped fields.
 * Absent text becomes null or empty, absent arrays and objects become empty, and array entries
 * that aren't objects are skipped. toAuthenticationResponse is the entry point for step responses:
 * it classifies the type string and converts each action, link, message and invalid field.
 */
package app.api

import app.auth2.AccessToken
import app.auth2.ResponseType
import app.auth2.AuthenticationResponse
import app.auth2.InvalidField
import app.auth2.Link
import app.auth2.Message2
import app.auth2.Severity
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import model.Action
import model.ActionModel
import model.FieldCategory
import model.FieldKey
import model.FieldType
import model.FormField

/**
 * Reads the OAuth login server's JSON: token responses and authentication steps (their actions,
 * links, messages and problems).
 */
internal object AuthJson {

    /**
     * expires_in is read as text, so both 3600 and "3600" parse; a missing or non-numeric value
     * gives 0.
     */
    fun toAccessToken(json: JsonObject) =
        AccessToken(json.text("access_token").orEmpty(), json.text("refresh_token").orEmpty(), json.text("expires_in")?.toIntOrNull() ?: 0)

    fun toAuthenticationResponse(json: JsonObject) = AuthenticationResponse(
        type = toStep(json.text("type").orEmpty()),
        metadata = json.map("metadata"),
        actions = json.list("actions").map { toAction(it) },
        links = json.list("links").map { Link(it.text("href").orEmpty(), it.text("rel").orEmpty(), it.text("title"), it.text("type")) },
        messages = json.list("messages").map { m -> Message2(m.text("text").orEmpty(), (m["classList"] as? JsonArray).orEmpty().map { Severity.fromValue(it.str().orEmpty()) }) },
        properties = json.map("properties"),
        invalidFields = json.list("invalidFields").map { InvalidField(it.text("name").orEmpty(), it.text("reason"), it.text("detail")) },
        title = json.text("title"),
        detail = json.text("detail"),
        code = json.text("code")
    )

    /**
     * Known step values must match exactly. Otherwise a type such as "x/problems/expired" becomes
     * Problem("expired"), and anything else is kept as Unknown with the raw string.
     */
    private fun toStep(type: String) =
        listOf(ResponseType.AuthenticationStep, ResponseType.ContinueSameStep, ResponseType.RedirectionStep, ResponseType.OAuthAuthorizationResponseStep, ResponseType.PollingStep)
            .firstOrNull { it.value == type }
            ?: if (type.contains("/problems/")) ResponseType.Problem(type.substringAfterLast('/')) else ResponseType.Unknown(type)

    private fun toAction(json: JsonObject): Action {
        val model = json["model"] as? JsonObject ?: JsonObject(emptyMap())
        // The client-operation template wins over kind and yields a BankID action built from the
        // model's name and arguments.
        if (json.text("template") == "client-operation") {
            return Action(Action.ActionType.BANKID, null, ActionModel.BankIdModel(model.text("name").orEmpty(), model.map("arguments")))
        }
        val type = when (json.text("kind")) {
            "continue" -> Action.ActionType.CONTINUE
            "cancel" -> Action.ActionType.CANCEL
            else -> Action.ActionType.FORM
        }
        val fields = model.list("fields").map { f ->
            val name = f.text("name")
            // A username or password type wins over the name; only after that do the challengeCode
            // and responseCode names count.
            val fieldType = when {
                f.text("type") == "username" -> FieldType.Username
                f.text("type") == "password" -> FieldType.Password
                name == "challengeCode" -> FieldType.ChallengeCode
                name == "responseCode" -> FieldType.ResponseCode
                else -> FieldType.INPUT
            }
            // Key and category are matched case-insensitively against the enum names and stay null
            // when nothing matches.
            FormField(FieldKey.values().firstOrNull { it.name.equals(name, true) }, fieldType,
                FieldCategory.values().firstOrNull { it.name.equals(f.text("type"), true) }, f.text("value"))
        }
        val href = model.text("href").orEmpty()
        // method defaults to GET, and the last text joins href and title with a space.
        return Action(type, null, ActionModel.AuthEvent(href, model.text("method") ?: "GET", model.text("type"), "$href ${json.text("title").orEmpty()}", fields))
    }

    /**
     * JSON null, objects and arrays all give null.
     */
    private fun JsonElement.str() = (this as? JsonPrimitive)?.contentOrNull

    private fun JsonObject.text(key: String) = get(key)?.str()

    private fun JsonObject.list(key: String) = (get(key) as? JsonArray).orEmpty().filterIsInstance<JsonObject>()

    /**
     * Nested values that aren't primitives, or that are JSON null, become empty strings.
     */
    private fun JsonObject.map(key: String) = (get(key) as? JsonObject).orEmpty().mapValues { it.value.str().orEmpty() }
}
