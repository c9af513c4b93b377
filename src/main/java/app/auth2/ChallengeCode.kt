/*
 * Reads the challenge code from the form's input field keyed CODE; null if absent.
 */
package app.auth2

import model.ActionModel
import model.FieldKey
import model.FieldType

data class ChallengeCode(val formModel: ActionModel.AuthEvent) {
    val code: String?
        get() = formModel.fields.firstOrNull {
            it.key == FieldKey.CODE && it.type == FieldType.INPUT
        }?.value
}
