/*
 * Holds a recipient's id, name and number, plus an optional click callback.
 */
package app.recipients

data class RecipientItem(
        val id: String,
        val name: String,
        val number: String,
        val clickCallback: (() -> Unit)?
)
