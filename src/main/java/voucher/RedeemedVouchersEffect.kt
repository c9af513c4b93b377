package voucher

/**
 * One-shot effects of the redeemed-vouchers screen: a failed load hands its error to the screen.
 */
sealed class RedeemedVouchersEffect {
    data class ShowError(val message: Throwable) : RedeemedVouchersEffect()
}
