package app.task2

import app.auth2.AuthStep
import app.auth2.ResponseType
import app.auth2.AuthType
import app.auth2.AuthenticationResponse
import app.auth2.singleFormModel
import model.Action
import model.ActionModel
import model.Option

/**
 * The actions of an authentication step of the OAuth login server.
 */
class ActionList(private val response: AuthenticationResponse) {

    private val forms: List<ActionModel.AuthEvent>
        get() = response.actions.mapNotNull { it.model as? ActionModel.AuthEvent }

    /**
     * The login methods of an authenticator selector, one a form.
     */
    val options: List<Option>
        get() = forms.map { Option(it) }

    fun toSummary(): AuthStep? = AuthStep.fromActions(response.actions)

    /**
     * The form of the given login method, or the step's only form.
     */
    fun findResultFor(method: AuthType): ActionModel.AuthEvent? =
        forms.firstOrNull { it.text.contains(method.identifier) } ?: forms.singleOrNull()

    fun findPendingResult(): ActionModel.AuthEvent? = response.singleFormModel()

    fun findSingleOutput(): ActionList? = takeIf { forms.isNotEmpty() }

    companion object {
        fun fromResponse(response: AuthenticationResponse): ActionList? =
            if (response.type == ResponseType.AuthenticationStep) ActionList(response) else null
    }
}
