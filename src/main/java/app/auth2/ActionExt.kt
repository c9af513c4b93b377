/*
 * Pulls an auth-event form model out of an authentication response, returning null when no
 * matching action carries one.
 */
package app.auth2

import model.Action
import model.ActionModel
import model.ActionStatus

fun AuthenticationResponse.singleFormModel(): ActionModel.AuthEvent? {
    // A response with zero or several actions yields null.
    if (actions.size != 1) return null
    return actions.firstOrNull { it.type == Action.ActionType.FORM }
        ?.let { it.model as? ActionModel.AuthEvent }
}

fun AuthenticationResponse.findBankIdFormModel(): ActionModel.AuthEvent? {
    return actions.firstOrNull { it.status == ActionStatus.CLEAR_EVENTS
            && it.type == Action.ActionType.BANKID }
        ?.let {
            it.model as? ActionModel.AuthEvent
        }
}
