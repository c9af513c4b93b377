package app.auth2

import model.Action

// The third action is accepted but not kept.
class Session2(val token: String?, val action: Action?, cancelAction: Action?)
