/*
 * What the sign screen renders: whether next is enabled, and its groups.
 */
package app.swish.activation

data class SignViewState(
        val enableNextButton: Boolean,
        val items: List<SignGroup>
) {
    companion object
}
