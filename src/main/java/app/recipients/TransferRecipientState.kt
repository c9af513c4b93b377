/*
 * Extends RecipientState with account number, name, bank and help text, all defaulting to empty or
 * null.
 */
package app.recipients

import se.velvivio.api.domain.TransferBank

class TransferRecipientState(
        var accountNumber: String = "",
        var accountName: String? = null,
        var transferBank: TransferBank? = null,
        var accountHelpText: String = ""

) : RecipientState()
