package categories

import kotlinx.serialization.json.Json
import se.velvivio.mobile.shared.transactionCategories.TransactionCategoryModel

/**
 * Finds the category whose merchant code intervals hold a code; unmatched or missing codes get the
 * default model.
 */
class TransactionCategories(private val source: CategorySource) {
    private val categories: List<TransactionCategoryModel> by lazy {
        source.fetch().takeIf { it.isNotBlank() }?.let { Json.decodeFromString<List<TransactionCategoryModel>>(it) }.orEmpty()
    }

    fun getCategory(merchantTypeCode: Int?): TransactionCategoryModel =
        categories.firstOrNull { model -> model.mccIntervals.any { merchantTypeCode != null && merchantTypeCode in it.start..it.end } }
            ?: TransactionCategoryModel.defaultModel
}
