/*
 * Pairs an enabled flag with groups; a plain class, so equals compares references.
 */
package swish

class SwishGroups(
    val isSwishEnabled: Boolean,
    val groups: List<SwishGroup>
) {
    companion object
}
