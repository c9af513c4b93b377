/*
 * Row types for the consent list: headers, plain descriptions, and switch items that may carry a
 * consent category.
 */
package consent

sealed class ConsentListItem {
    data class Header(val title: String) : ConsentListItem()
    data class Item(
        val title: String,
        val enabled: Boolean,
        val description:String,
        val category: ConsentCategory? = null,
    ) : ConsentListItem()

    data class Description(val description:String) : ConsentListItem()
}
