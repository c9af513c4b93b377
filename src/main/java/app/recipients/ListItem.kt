/*
 * Sealed set of list row kinds (section headers, recipient rows, loaders, errors and spacers),
 * each a data class so rows compare by value.
 */
package app.recipients

sealed class ListItem {

    data class Header(val title: String) : ListItem()

    data class RecipientItem(val id: String, val header: String, val title: String) : ListItem()

    data class Loader(val id: String, val title: String? = null) : ListItem()

    data class Error(val title: String) : ListItem()

    data class Space (
        var id: String = "",
        var heightInDp: Int = 0
    ) : ListItem()

}
