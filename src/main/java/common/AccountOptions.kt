package common

import se.velvivio.api.domain.Accounts
import se.velvivio.api.domain.SwishAccount

/**
 * The accounts Swish may use, keyed by account id, labelled "accountNumber, name" as the Swish
 * screens match a picked label. Null until both the options and the accounts have loaded.
 */
fun buildAccountOptions(availableAccounts: List<SwishAccount>?, accounts: Accounts?): Map<String, String>? {
    if (availableAccounts == null || accounts == null) return null
    return availableAccounts.mapNotNull { option -> accounts.allAccounts.firstOrNull { it.id == option.accountId } }
        .associate { it.id to "${it.accountNumber}, ${it.name}" }
}
