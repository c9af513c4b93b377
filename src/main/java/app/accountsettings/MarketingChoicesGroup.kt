package app.accountsettings

import se.velvivio.ui.settings.ProductType

/**
 * One company's offers: its switch and its channel rows.
 */
data class MarketingChoicesGroup(
    val id: Int,
    val group: ProductType,
    val groupText: Int,
    val checked: Boolean,
    val items: List<SingleMarketingChoiceGroup>
)
