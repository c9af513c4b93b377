/*
 * Sealed root of the states passed to the detail fragment's render.
 */
package app.securemessage

sealed class SecureMessageState
