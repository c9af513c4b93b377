/*
 * Event subtype that carries a single text string to show.
 */
package app.securemessage

class ShowMessage(val text: String) : SecureMessageEvent()
