/*
 * Event subtype that carries no data at all.
 */
package app.securemessage

class NoEvent : SecureMessageEvent()
