/*
 * Sealed root of the events a view exposes through its Flowable streams.
 */
package app.securemessage

sealed class SecureMessageEvent
