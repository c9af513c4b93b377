/*
 * Derives credit flags and a normalised account number from an Account; hasUsedCredit builds on
 * both credit flags, and hasCard builds on the stripped number.
 */
package se.velvivio.api.domain.extensions

import se.velvivio.api.domain.Account
import se.velvivio.api.domain.ActiveAccountType
import se.velvivio.api.domain.Card

/**
 * Both credit flags list every ActiveAccountType without an else branch, so a new constant fails
 * to compile until it is placed in each list; a zero or negative creditLimit gives false.
 */
val Account.hasAccountCredit: Boolean
    get() = when (activeAccountType) {
        ActiveAccountType.ICA_ACCOUNT,
        ActiveAccountType.ICA_ACCOUNT_PERSONEL -> {
            creditLimit > 0
        }

        ActiveAccountType.UNKNOWN_ACCOUNT_TYPE,
        ActiveAccountType.ICA_ACCOUNT_MINOR,
        ActiveAccountType.ICA_SAVINGS_ACCOUNT,
        ActiveAccountType.ICA_CARD_ACCOUNT_DEBIT,
        ActiveAccountType.ICA_INVOICE_ACCOUNT,
        ActiveAccountType.ICA_INVOICE_ACCOUNT_PERSONEL,
        ActiveAccountType.ICA_CARD_ACCOUNT_CREDIT -> false
    }

val Account.hasCardCredit: Boolean
    get() = when (activeAccountType) {
        ActiveAccountType.ICA_INVOICE_ACCOUNT,
        ActiveAccountType.ICA_INVOICE_ACCOUNT_PERSONEL,
        ActiveAccountType.ICA_CARD_ACCOUNT_CREDIT -> {
            creditLimit > 0
        }

        ActiveAccountType.UNKNOWN_ACCOUNT_TYPE,
        ActiveAccountType.ICA_ACCOUNT,
        ActiveAccountType.ICA_ACCOUNT_PERSONEL,
        ActiveAccountType.ICA_ACCOUNT_MINOR,
        ActiveAccountType.ICA_SAVINGS_ACCOUNT,
        ActiveAccountType.ICA_CARD_ACCOUNT_DEBIT -> false

    }

val Account.hasUsedCredit: Boolean
    get() {
        if (hasAccountCredit || hasCardCredit) {
            // With either flag set, a currentAmount of -120 gives true, while 0 or any positive
            // amount gives false.
            if (currentAmount.toDouble() < 0) {
                return true
            }
        }
        return false
    }

/**
 * For example "1234-56 789" becomes "123456789".
 */
val Account.strippedAccountNumber: String
    get() = accountNumber.replace("-", "").replace(" ", "")

fun Account.hasCard(card: Card): Boolean {
    if (!card.accounts.isNullOrEmpty()) {
        val iterator = card.accounts.iterator()
        while (iterator.hasNext()) {
            // Card account numbers are compared as stored, so they match only when they hold no
            // hyphens or spaces; a null or empty accounts list gives false.
            if (iterator.next().accountNumber == this.strippedAccountNumber) {
                return true
            }
        }
    }
    return false
}
