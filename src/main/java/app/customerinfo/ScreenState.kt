/*
 * Defaults start in loading, with no data, conditions unaccepted and the form invalid.
 */
package app.customerinfo

data class ScreenState(
    val loading: Boolean = true,
    val data: ProductGroup? = null,
    val acceptedConditions: Boolean = false,
    val formValid: Boolean = false
)
