package app.task2

import app.auth2.AuthenticationResponse
import model.Action
import model.ActionModel

enum class TaskStatus { PENDING, DONE, FAILED }

/**
 * A polling step: its status ("pending", "done" or "failed"), the form that polls again, the one
 * that cancels and the one to follow when the task has ended.
 */
class TaskSummary(
    val status: TaskStatus,
    val pendingResult: ActionModel.AuthEvent?,
    val errorResult: ActionModel.AuthEvent?,
    val finalResult: ActionModel.AuthEvent?
) {
    companion object {
        fun of(response: AuthenticationResponse): TaskSummary {
            fun form(type: Action.ActionType) = response.actions.firstOrNull { it.type == type }?.model as? ActionModel.AuthEvent
            val status = TaskStatus.values().firstOrNull { it.name.equals(response.properties["status"], true) } ?: TaskStatus.FAILED
            return TaskSummary(status, form(Action.ActionType.FORM), form(Action.ActionType.CANCEL), form(Action.ActionType.CONTINUE))
        }
    }
}
