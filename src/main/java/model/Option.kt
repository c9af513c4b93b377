package model

/**
 * One login method offered by the authenticator selector, with the form that starts it.
 */
class Option(val formModel: ActionModel.AuthEvent?)
