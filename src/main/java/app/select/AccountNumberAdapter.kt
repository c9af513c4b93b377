/*
 * Builds an account-number selection adapter whose list joins fund depots and accounts. Every
 * factory goes through create, which filters the accounts and puts the two lists in order before
 * calling the private constructor. label then turns each entry into its display text.
 */
package app.select

import android.content.Context
import app.extensions.AmountFormatter
import se.velvivio.api.domain.Account
import se.velvivio.api.domain.AccountNumber
import se.velvivio.api.domain.AccountValidFor
import se.velvivio.api.domain.FundDepot

class AccountNumberAdapter private constructor(context: Context, list: List<AccountNumber>) : FundDataAdapter<AccountNumber>(context, list) {
    /**
     * Entries with an id show their name, then the formatted available amount with a trailing
     * space on a second line after CRLF. Entries with no id show only the name.
     */
    override fun label(account: AccountNumber): String {
        return if (account.id != null) {
            account.name + "\r\n" + AmountFormatter.formatAmount(account.availableAmount) + " "
        } else
            account.name
    }

    companion object {
        @JvmStatic
        fun createForDepots(context: Context, depots: List<FundDepot>): AccountNumberAdapter {
            return create(context, depots)
        }

        @JvmStatic
        fun create(
            context: Context, depots: List<FundDepot>? = null,
            accounts: List<Account>? = null,
            filter: AccountValidFor? = null,
            depotsFirst: Boolean = false,
            includeSavings: Boolean = false): AccountNumberAdapter {
            // An account is kept if it is valid for filter, or if includeSavings is set and it is
            // a savings account. A null list becomes empty below.
            val mappedAccounts = accounts?.filter { account -> account.isValidFor(filter) || (includeSavings && account.isSavingsAccount) }
            // By default accounts come first: accounts [A1, A2] and depots [D1] give A1, A2, D1.
            if (depotsFirst) {
                val depotList: List<AccountNumber> = depots.orEmpty() + mappedAccounts.orEmpty()
                return AccountNumberAdapter(context, depotList)
            }

            val accountsList: List<AccountNumber> = mappedAccounts.orEmpty() + depots.orEmpty()
            return AccountNumberAdapter(context, accountsList)
        }

        @JvmStatic
        fun createForAccounts(context: Context, accounts: List<Account>, filter: AccountValidFor): AccountNumberAdapter {
            return create(context, null, accounts, filter)
        }

        @JvmStatic
        fun createForAccountsWithSavings(context: Context, accounts: List<Account>, filter: AccountValidFor, includeSavings: Boolean): AccountNumberAdapter {
            return create(context = context, filter = filter, includeSavings = includeSavings, accounts = accounts)
        }
    }
}
