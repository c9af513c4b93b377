/*
 * Declares reactive single-result calls for loading card data and validating contact details.
 */
package cardlost

import io.reactivex.Single

interface DisputeRepository {
    fun getCardsStream(): Single<CardLostInData>
    fun validateCard(email: String?, phoneNumber: String?): Single<Boolean>
}
