package app.auth2

import model.Action

// The third action is accepted but not kept.
class BankIdSession(val token: String?, val action: Action?, cancelAction: Action?)
