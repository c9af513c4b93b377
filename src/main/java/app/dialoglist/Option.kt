/*
 * Holds one dispute choice: an id, a title, and a subtitle that may be null.
 */
package app.dialoglist

data class DisputeOption(
    val id: String,
    val title: String,
    val subTitle: String?
)
