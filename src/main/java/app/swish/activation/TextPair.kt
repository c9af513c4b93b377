/*
 * Two optional strings, both null by default, with an empty companion object.
 */
package app.swish.activation

class TextPair(val first: String? = null, val second: String? = null) {
    companion object
}
