package swish

/**
 * One-shot effects the temporary-amount screen gets from SwishEditViewModel while the new amount
 * is signed with BankID.
 */
sealed class SwishTemporaryAmountViewEffect {
    class InProgressEffect(val message: Int) : SwishTemporaryAmountViewEffect()
    class AutostartTokenReady(val autoStartToken: String) : SwishTemporaryAmountViewEffect()
    class ErrorMessage(val resId: Int) : SwishTemporaryAmountViewEffect()
    class ErrorThrowable(val throwable: Throwable) : SwishTemporaryAmountViewEffect()
    object Close : SwishTemporaryAmountViewEffect()
    object SavedEffect : SwishTemporaryAmountViewEffect()
}
