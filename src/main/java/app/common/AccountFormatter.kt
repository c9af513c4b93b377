/*
 * Turns amounts, accounts and payment recipients into display strings, and parses typed amounts
 * back into numbers. All functions are static companion members, so Java can call them too.
 * Formatting and parsing both use NumberFormat with the locale from UiHelper.getSwedishLocale(),
 * so text from formatAmount reads back through parseAmount. No state is kept, and the functions
 * can be called in any order.
 */
package app.common

import app.extensions.formatSwedishNumber
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.Recipient
import se.velvivio.ui.util.UiHelper
import java.text.NumberFormat

/**
 * Formats an account with label and name.
 */
class AccountFormatter {

    companion object {

        /**
         * Return the formatted amount in Swedish format, i.e. 1234567.00 → "1 234 567,00"
         *
         * @return formatted amount
         */
        @JvmStatic
        fun formatAmount(amount: Double?): String {
            if (amount == null) return ""
            // A new NumberFormat is built on each call because NumberFormat instances are not safe
            // to share between threads. The fixed two fraction digits make 5.0 still show two
            // decimals.
            val formatter = NumberFormat.getInstance(UiHelper.getSwedishLocale())
            formatter.minimumFractionDigits = 2
            formatter.maximumFractionDigits = 2
            return formatter.format(amount)
        }

        /**
         * Return the account name, or the account number when there is no name, with balance in parenthesis.
         *
         * @return a formatted account balance.
         */
        @JvmStatic
        fun formatAccount(accountNumber: AccountNumber?): String {
            if (accountNumber == null) return ""
            // The name is preferred over the account number. An account with neither makes the
            // call throw IllegalStateException instead of returning a partial string.
            val name = if (accountNumber.getName() != null)
                accountNumber.getName()
            else if (accountNumber.getAccountNumber() != null)
                accountNumber.getAccountNumber()
            else
                throw IllegalStateException("TypeFormatter - format. Account doesn't have a name or account number.")
            return name + " (" + accountNumber.getAvailableAmount().formatSwedishNumber() + ")"
        }

        /**
         * @return The recipient name, BG/PG type and account number
         */
        @JvmStatic
        fun formatRecipient(recipient: Recipient?): String {
            if (recipient == null) {
                return ""
            }
            // Only the two payment types get a prefix, each ending in a space. Any other type,
            // null included, gives an empty prefix.
            var pgbg: String?
            if (recipient.getPgBgType() == Recipient.PgBgType.PaymentBg) {
                pgbg = "BG "
            } else if (recipient.getPgBgType() == Recipient.PgBgType.PaymentPg) {
                pgbg = "PG "
            } else {
                pgbg = ""
            }
            // A null or empty name drops the comma. A BG recipient with account 123 and no name
            // gives "BG 123"; with the name Shop it gives "Shop, BG 123".
            return if (recipient.getName().isNullOrEmpty()) pgbg + recipient.getAccountNumber() else recipient.getName() + ", " + pgbg + recipient.getAccountNumber()
        }

        @JvmStatic
        fun formatRecipientAccount(recipient: Recipient?): String {
            if (recipient == null) {
                return ""
            }
            return if (recipient.getName().isNullOrEmpty())
                // Same layout without the type prefix. With no name, a null account number becomes
                // an empty string.
                recipient.getAccountNumber() ?: "" else recipient.getName() + ", " + recipient.getAccountNumber()
        }

        @JvmStatic
        fun formatRecipientAmount(recipient: Recipient, amount: Double?): String {
            // A null amount is shown as zero rather than left out.
            return recipient.getName() + " (" + (amount ?: 0.0).formatSwedishNumber() + ")"
        }

        /**
         * Return a double from a string in swedish format.
         */
        @JvmStatic
        fun parseAmount(string: String?): Double? {
            if (string == null) {
                return null
            }
            try {
                val formatter = NumberFormat.getInstance(UiHelper.getSwedishLocale())
                // NumberFormat.parse reads the leading number and ignores trailing text, so "12,5
                // kr" gives 12.5. Text that does not start with a number throws, and the function
                // returns null.
                val parse = formatter.parse(string)
                return parse?.toDouble()
            } catch (e: Exception) {
                return null
            }
        }
    }
}
