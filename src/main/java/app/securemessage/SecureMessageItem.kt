/*
 * Immutable data for one message row, with its own click callback as a lambda.
 */
package app.securemessage

data class SecureMessageItem(
    val id: Int,
    val date: String,
    val subject: String,
    val icon: Int,
    val clickCallback: () -> Unit
)
