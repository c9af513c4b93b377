/*
 * Pairs a qualification flag with a list of bonus accounts.
 */
package bonus

data class MimeRio(val isQualified: Boolean, val bonusAccounts: List<MimeRioAccount>)
