/*
 * Lists the PIN screen modes; the PIN activity here uses Show.
 */
package se.velvivio.ui.card

enum class PinMode { Show, UnlockPin }
