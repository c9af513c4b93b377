package quicktransfer

/**
 * The entered amount (none until typed) and the balance it may not exceed.
 */
data class QuickTransferState(val amount: Double?, val availableAmount: Double)
