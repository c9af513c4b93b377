/*
 * hasText is false for null, empty or whitespace-only text.
 */
package extensions

object TextChecks {
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()
}
