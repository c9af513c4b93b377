/*
 * State that carries a throwable, which the detail fragment passes to showError.
 */
package app.securemessage

class ErrorState(val throwable: Throwable) : SecureMessageState()
