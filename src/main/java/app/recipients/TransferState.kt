/*
 * Sealed root that AccountNumberState, BanksState and ErrorState extend.
 */
package app.recipients

sealed class TransferState
