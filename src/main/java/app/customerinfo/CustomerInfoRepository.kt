/*
 * Declares the data source for product question groups: loading them and sending back the chosen
 * answers.
 */
package app.customerinfo

import io.reactivex.Completable
import io.reactivex.Single

interface CustomerInfoRepository {
    fun getItems(): Single<List<ProductGroup>>
    fun submitAnswers(productGroup: ProductGroup): Completable
}
