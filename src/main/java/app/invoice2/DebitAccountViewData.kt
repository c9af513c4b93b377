/*
 * Bundles an icon value, a hint and a nullable text for the debit account view.
 */
package app.invoice2

data class DebitAccountViewData(
    val icon: Int,
    val hint: String,
    val text: String?
)
