/*
 * Parses text into a nullable Int, giving null for null or non-numeric text.
 */
package se.velvivio.ui.view


internal object StringToIntParser : (String?) -> Int? {
    override fun invoke(value: String?): Int? {
        // For example, "12" gives 12, while "" and "1.5" give null.
        return value?.toIntOrNull()
    }
}
