/*
 * A hyperlink with its target, relation, and optional title and type.
 */
package app.auth2

data class Link(
    val href: String,
    val rel: String,
    val title: String?,
    val type: String?
)
