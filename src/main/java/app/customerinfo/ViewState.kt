/*
 * Bundles the rows to render with flags that enable saving and accepting conditions.
 */
package app.customerinfo

data class ViewState(
    val items: List<ListItem>,
    val saveEnabled: Boolean,
    val acceptConditionsEnabled: Boolean
)
