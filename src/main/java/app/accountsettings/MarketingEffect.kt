/*
 * Defines the effects a marketing settings screen can emit: success, error, loading shown and
 * hidden.
 */
package app.accountsettings

sealed class MarketingEffect {
    object SaveSucceeded : MarketingEffect()
    data class ShowError(val error: Throwable) : MarketingEffect()
    object HideLoading : MarketingEffect()
    data class ShowLoading(val resId: Int) : MarketingEffect()
}
