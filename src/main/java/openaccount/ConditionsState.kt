/*
 * Mutable holder for the acceptance flags and optional marketing choices; every flag starts false
 * and the choices start null.
 */
package openaccount

import se.velvivio.api.domain.MarketingChoices

data class ConditionsState(
    var marketingChoices: MarketingChoices? = null,
    var conditionsAccepted: Boolean = false,
    var informationAccepted: Boolean = false,
    var marketingChoicesAccepted: Boolean = false,
)
