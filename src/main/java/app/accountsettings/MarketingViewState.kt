/*
 * Holds the list of marketing choice groups that are shown.
 */
package app.accountsettings

class MarketingViewState (
    val groups: List<MarketingChoicesGroup>
) {
    companion object
}
