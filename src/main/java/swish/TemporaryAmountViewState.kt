/*
 * Holds an optional amount, low and high amount strings, and a sign-button enabled flag.
 */
package swish

data class TemporaryAmountViewState(
    val amount: Double?,
    val enableSignButton: Boolean,
    val lowAmount: String?,
    val highAmount: String?
) {
    companion object
}
