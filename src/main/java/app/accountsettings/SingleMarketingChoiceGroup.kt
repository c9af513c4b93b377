package app.accountsettings

import se.velvivio.ui.settings.MarketingChannel

/**
 * One channel row of a company's offers.
 */
data class SingleMarketingChoiceGroup(
    val id: Int,
    val channel: MarketingChannel,
    val channelText: Int,
    val checked: Boolean
)
