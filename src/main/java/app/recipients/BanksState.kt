/*
 * A transfer state carrying the transfer banks as a list of strings.
 */
package app.recipients

class BanksState(val transferBanks: List<String>) : TransferState()
