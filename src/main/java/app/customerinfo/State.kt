package app.customerinfo

/**
 * Defaults describe the first screen: still loading, conditions not accepted, form not valid.
 */
internal data class State(
    val loading: Boolean = true,
    val data: ProductKdkData? = null,
    val acceptedConditions: Boolean = false,
    val isFormValid: Boolean = false
)
