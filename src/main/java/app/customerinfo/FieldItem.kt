package app.customerinfo

import se.velvivio.ui.customerinfo.CustomerInfoField
import se.velvivio.ui.customerinfo.ItemType

/**
 * One row of the customer info form; rows without a field are titles and descriptions.
 * selectItems maps each shown choice (a text or a string resource id) to the value it picks.
 */
data class FieldItem(
    val type: ItemType,
    val titleId: Int? = null,
    val field: CustomerInfoField? = null,
    val actionIcon: Int? = null,
    val value: String? = null,
    val errorResId: Int? = null,
    val selectItems: Map<Any, Any?>? = null,
    val titleColor: Int? = null
)
