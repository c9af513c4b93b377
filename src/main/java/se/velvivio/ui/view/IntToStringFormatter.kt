/*
 * Turns a nullable Int into display text, with null giving "".
 */
package se.velvivio.ui.view

internal object IntToStringFormatter : (Int?) -> String {
    override fun invoke(value: Int?): String {
        // For example, 42 gives "42" and null gives an empty string.
        return value?.toString().orEmpty()
    }

}
