/*
 * Names a field that failed, with an optional reason and detail.
 */
package app.auth2

data class InvalidField(
    val name: String,
    val reason: String?,
    val detail: String?
)
