/*
 * Screen snapshot: a loading flag, plus optional card data and selected dispute reason, both null
 * by default.
 */
package cardlost

data class ScreenState(
    val isLoading: Boolean,
    val data: CardDisputeReason? = null,
    val selectedType: DisputeReason? = null
)
