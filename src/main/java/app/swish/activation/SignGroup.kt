/*
 * One display row: string title and drawable icon ids, an optional subtitle, and a value that is
 * text or a resource id.
 */
package app.swish.activation

data class SignGroup(
        val title: Int,
        val subTitle: String?,
        var value: Any?,
        val icon: Int)
