/*
 * One failed-receipt row: the recipient title and the formatted amount text.
 */
package app.signing

data class Item(
    val title : String,
    val amount: String
)
