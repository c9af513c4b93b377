package app.accountsettings

import se.velvivio.api.domain.MarketingChoices

/**
 * Null until the choices have been loaded.
 */
data class MarketingChoicesState(val marketingChoices: MarketingChoices?)
