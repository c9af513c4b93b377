package model

/**
 * One action of an authentication step of the OAuth login server: a form to submit, a BankID
 * order, or a continue or cancel link.
 */
class Action(val type: ActionType, val status: ActionStatus?, val model: ActionModel) {
    enum class ActionType { FORM, BANKID, CONTINUE, CANCEL }
}

enum class ActionStatus { CLEAR_EVENTS }

sealed class ActionModel {
    /**
     * A form: where and how to send it, its text and its fields.
     */
    data class AuthEvent(val url: String, val method: String, val mediaType: String?, val text: String, val fields: List<FormField>) : ActionModel()

    data class BankIdModel(val kind: String, val params: Map<String, Any?>) : ActionModel()
}
