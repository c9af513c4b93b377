/*
 * Mutable recipient state holding a number, empty by default, and an optional error.
 */
package app.recipients

class PaymentDetails(var number: String = "", var numberError: String? = null) : RecipientState()
