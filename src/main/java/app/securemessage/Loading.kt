/*
 * Singleton state with no data; the detail fragment's render ignores it.
 */
package app.securemessage

object Loading : SecureMessageState()
