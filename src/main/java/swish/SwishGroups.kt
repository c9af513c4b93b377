package swish

class SwishGroups(
    val isSwishEnabled: Boolean,
    val items: List<SwishGroup>
) {
    /**
     * Empty companion lets extension functions be declared on SwishGroups.Companion.
     */
    companion object
}
