package quicktransfer

/**
 * What the quick transfer dialog shows, built from QuickTransferState by buildViewState.
 */
data class QuickTransferViewState(
    val availableAmountText: String,
    val availableAmountMessage: String?,
    val validationMessage: String?,
    val plusOneHundredEnabled: Boolean,
    val plusThreeHundredEnabled: Boolean,
    val plusFiveHundredEnabled: Boolean,
    val sendButtonEnabled: Boolean,
    val plusOneHundredText: String,
    val plusThreeHundredText: String,
    val plusFiveHundredText: String
)
