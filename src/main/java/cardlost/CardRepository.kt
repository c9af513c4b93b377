/*
 * observeCard emits one card record, and submitDispute sends nullable email and phone, returning a
 * Boolean.
 */
package cardlost

import io.reactivex.Single

interface CardRepository {

    fun observeCard(): Single<UnauthorizedPurchaseData>

    fun submitDispute(email: String?, phoneNumber: String?): Single<Boolean>
}
