/*
 * Serializable entry linking one TransactionCategory id to a display name and an array of
 * MccInterval bounds.
 */
package se.velvivio.mobile.shared.transactionCategories

import kotlinx.serialization.Serializable

@Serializable
data class TransactionCategoryModel(
    val id: TransactionCategory,
    val name: String,
    val mccIntervals: Array<MccInterval>,
) {
    companion object {
        /**
         * Single shared fallback entry with the NON_CATEGORIZED id and an empty interval array.
         */
        val defaultModel = TransactionCategoryModel(
            TransactionCategory.NON_CATEGORIZED,
            "Okategoriserade transaktioner",
            arrayOf(),
        )
    }
}
