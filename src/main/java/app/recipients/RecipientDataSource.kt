/*
 * Declares the recipient sources: accounts and fund depots as one-shot maps grouped by owner type,
 * and budget groups as a stream.
 */
package app.recipients

import se.velvivio.ui.recipient.AccountOwnerType

/**
 * Provides access to the recipient data sources
 */
interface RecipientDataSource {

    fun accountsSource(): io.reactivex.Single<Map<AccountOwnerType, List<RecipientEntry>>>

    fun fundDepotsSource(): io.reactivex.Single<Map<AccountOwnerType, List<RecipientEntry>>>

    fun budgetGroupsSource(): io.reactivex.Flowable<List<RecipientEntry>>

}
