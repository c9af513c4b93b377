/*
 * Navigation events from the loyalty screen: close it, or open a link.
 */
package loyalty

sealed class LoyaltyNavigation {
    object Dismiss : LoyaltyNavigation()
    data class OpenUrl(val url: String, val linkText: String) : LoyaltyNavigation()
}
