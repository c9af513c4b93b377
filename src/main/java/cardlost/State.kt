package cardlost

/**
 * Only isLoading is required, so State(isLoading = true) works before data exists.
 */
data class State(
    val isLoading: Boolean,
    val data: CardDisputeReasonData? = null,
    val selectedType: DisputeReason? = null
)
