package app.recipients

/**
 * Both fields are mutable. pgBgNumber starts empty and reference starts null.
 */
class PaymentDetails(var pgBgNumber: String = "", var reference: String? = null) : RecipientState()
