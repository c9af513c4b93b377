/*
 * Groups accounts into own, joint and minors lists and derives filtered views from them. Every
 * derived property rebuilds its list on each read, keeping the order own, joint, minors and any
 * duplicates.
 */
package se.velvivio.api.domain

import com.fasterxml.jackson.annotation.JsonProperty

class Accounts (
        @JsonProperty("OwnAccounts") val ownAccounts: List<Account>,
        @JsonProperty("JointAccounts") val jointAccounts: List<Account>,
        @JsonProperty("MinorsAccounts") val minorsAccounts: List<Account>
) {
    val allAccounts: List<Account>
        get() = ownAccounts + jointAccounts + minorsAccounts

    val allAccountsExceptMinor: List<Account>
        get() = ownAccounts + jointAccounts

    val jointSavingsAccounts: List<Account>
        get() = jointAccounts.filter { it.isSavingsAccount }

    val minorsSavingsAccounts: List<Account>
        get() = minorsAccounts.filter { it.isSavingsAccount }

    val ownSavingsAccounts: List<Account>
        get() = ownAccounts.filter { it.isSavingsAccount }

    val savingAccounts: List<Account>
        get() = allAccounts.filter { it.isSavingsAccount }

    /**
     * True only when some account can send, some can receive, and they are not all one account. A
     * single account valid both ways gives a union of size 1, so the result is false.
     */
    fun validForQuickTransfer(): Boolean {
        val from = allAccounts.filter { it.isValidFor(AccountValidFor.TransferFrom) }
        val to = allAccounts.filter { it.isValidFor(AccountValidFor.TransferTo) }
        return from.isNotEmpty() && to.isNotEmpty() && (from union to).size > 1
    }

    companion object {
        /**
         * Exposed as a static method for Java callers, and the get methods below delegate to it.
         */
        @JvmStatic
        fun filterAccounts(
            accounts: List<Account>,
            validFor: AccountValidFor
        ) = accounts.filter { it.isValidFor(validFor) }
    }

    fun getAllAccounts(validFor: AccountValidFor) = filterAccounts(allAccounts, validFor)

    fun getAllAccountsExceptMinor(validFor: AccountValidFor) = filterAccounts(allAccountsExceptMinor, validFor)

    fun getOwnAccounts(validFor: AccountValidFor) = filterAccounts(ownAccounts, validFor)
}
