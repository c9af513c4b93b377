/*
 * Lists four activation inputs: phone number, account, intent and maximum amount.
 */
package se.velvivio.ui.swish.activation

enum class ActivationInput { PhoneNumber, Account, Intent, MaxAmount }
