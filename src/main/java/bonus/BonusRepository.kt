/*
 * Declares the asynchronous loading of loyalty bonus data and bonus history, each as an RxJava
 * Single that emits one result.
 */
package bonus

import app.service.Option
import io.reactivex.Single

interface BonusRepository {
    fun loadLoyaltyBonusData(accountNumber: String, bankIdentity: String): Single<Option<LoyaltyBonusData>>
    fun loadBonusHistory(accountNumber: String,bankCardHistory: Option<List<BankCardHistory>>): Single<LoadState<BonusHistory>>
}
