package se.velvivio.ui.account.selectaccounts

/**
 * Fund marks fund depots; the other three come from account lists.
 */
enum class AccountType2 { Own, Joint, Minor, Fund }
