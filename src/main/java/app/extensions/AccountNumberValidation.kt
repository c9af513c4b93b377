package app.extensions

/** An account id the bank can debit is never blank. */
val String?.isAccountNumberValid: Boolean
    get() = !isNullOrBlank()
