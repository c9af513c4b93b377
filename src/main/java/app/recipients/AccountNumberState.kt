/*
 * A transfer state holding an optional account number, null by default.
 */
package app.recipients

class AccountNumberState(val value: String? = null) : TransferState()
