package app.task2

import app.auth2.ResponseType
import app.auth2.AuthenticationResponse
import app.auth2.singleFormModel
import model.ActionModel

/**
 * A redirection step: the form the client follows at once.
 */
class TaskResult(val result: ActionModel.AuthEvent) {
    companion object {
        fun fromResponse(response: AuthenticationResponse): TaskResult? =
            if (response.type == ResponseType.RedirectionStep) response.singleFormModel()?.let { TaskResult(it) } else null
    }
}
