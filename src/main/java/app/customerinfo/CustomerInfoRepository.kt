package app.customerinfo

import t7.b_2
import t7.q_2

/**
 * Loads the product groups and submits the answers for one group at a time.
 */
interface CustomerInfoRepository {
    fun getItems(): q_2<List<ProductGroup>>
    fun submitAnswers(productGroup: ProductGroup): b_2
}
