/*
 * Dialog rows: one title header, then one item per option.
 */
package app.dialoglist

sealed class ListItem {
    data class Header(val title: String) : ListItem()
    data class Item(val id: String, val title: String, val subTitle: String?) : ListItem()
}
