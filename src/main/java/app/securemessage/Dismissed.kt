/*
 * Singleton state that makes the detail fragment's render call LoadingDialogs.dismissAll.
 */
package app.securemessage

object Dismissed : SecureMessageState()
