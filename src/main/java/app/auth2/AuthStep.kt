/*
 * Classifies a list of actions into the next BankID step: an in-app BankID flow with its continue
 * and cancel actions, or an external browser flow. fromActions maps each action to its model and
 * chooses the step by the BankID model's kind.
 */
package app.auth2

import model.Action
import model.ActionModel

sealed class AuthStep {
    data class ExternalBrowser(val model: ActionModel.BankIdModel) : AuthStep()
    data class BankId(
        val model: ActionModel.BankIdModel,
        val continueAction: Action?,
        val cancelAction: Action?
    ) : AuthStep() {
        val autoStartToken: String?
            get() = model.params["autoStartToken"] as String?
    }

    companion object {
        fun fromActions(actions: List<Action>): AuthStep? {
            return with(actions.map { it.model }) {
                // Several BankID models are ambiguous, so the result is null.
                if (count { it is ActionModel.BankIdModel } > 1)
                    return null
                val bankIdModel = findLast { it is ActionModel.BankIdModel }
                    ?.let { it as ActionModel.BankIdModel }
                    ?: return@with null
                // Any kind other than the two handled strings gives null.
                return when (bankIdModel.kind) {
                    "bankid" -> BankId(
                        bankIdModel,
                        actions.firstOrNull { it.type == Action.ActionType.CONTINUE },
                        actions.firstOrNull { it.type == Action.ActionType.CANCEL }
                    )
                    "external-browser-flow" -> ExternalBrowser(bankIdModel)
                    else -> null
                }
            }
        }
    }
}
