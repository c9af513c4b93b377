/*
 * Adapts BankRepository's recipient, account and fund-depot stores to RecipientDataSource by
 * mapping domain models into RecipientEntry values. Saved recipients come from a Flowable, and
 * each emitted list is remapped as a whole; accounts and depots are one-shot Singles grouped by
 * AccountOwnerType. The grouping helpers leave out a key whose group is empty, so callers see a
 * missing key rather than an empty list. Each create call returns a new anonymous object that
 * holds nothing but the repository.
 */
package app.recipients

import app.service.BankRepository
import se.velvivio.api.domain.FundDepotList
import se.velvivio.api.domain.Recipient
import se.velvivio.api.domain.responses.AccountsResponse
import se.velvivio.ui.recipient.AccountOwnerType
import se.velvivio.ui.recipient.PaymentMethodType
import io.reactivex.Flowable
import io.reactivex.Single

object RecipientSourceFactory {
fun create(serviceFacade: BankRepository): RecipientDataSource {
    return object : RecipientDataSource {
        /**
         * Each list the recipient stream emits becomes a list of entries tagged with a payment
         * method.
         */
        override fun budgetGroupsSource(): Flowable<List<RecipientEntry>> {
            return serviceFacade.recipientStore
                .recipientsStream()
                .map { modelItems -> recipientsToItems(modelItems) }
        }

        override fun accountsSource(): Single<Map<AccountOwnerType, List<RecipientEntry>>> {
            return serviceFacade.accountStore
                .accountsOnce()
                .map { accounts -> accountsByOwnerType(accounts) }
        }

        override fun fundDepotsSource(): Single<Map<AccountOwnerType, List<RecipientEntry>>> {
            return serviceFacade.fundDepotStore
                .fundDepots()
                .map { accounts -> fundDepotsByOwnerType(accounts) }
        }

        /**
         * Result is either empty or holds only FUND, added when at least one depot exists.
         */
        private fun fundDepotsByOwnerType(response: FundDepotList): Map<AccountOwnerType, List<RecipientEntry>> {
            val result = mutableMapOf<AccountOwnerType, List<RecipientEntry>>()

            if (response.depots.isNotEmpty()) {
                result[AccountOwnerType.FUND] = response.depots.map {
                    RecipientEntry(
                        it.id,
                        it.name,
                        it.accountNumber
                    )
                }
            }

            return result
        }

        /**
         * Map insertion order is OWN, JOINT, MINOR; for example, 2 own, 0 joint and 1 minor
         * account give {OWN: 2 entries, MINOR: 1 entry} with no JOINT key.
         */
        private fun accountsByOwnerType(response: AccountsResponse): Map<AccountOwnerType, List<RecipientEntry>> {
            val result = mutableMapOf<AccountOwnerType, List<RecipientEntry>>()

            if (response.accounts.ownAccounts.isNotEmpty()) {
                result[AccountOwnerType.OWN] = response.accounts.ownAccounts.map {
                    RecipientEntry(
                        it.id,
                        it.name,
                        it.accountNumber
                    )
                }
            }

            if (response.accounts.jointAccounts.isNotEmpty()) {
                result[AccountOwnerType.JOINT] = response.accounts.jointAccounts.map {
                    RecipientEntry(
                        it.id,
                        it.name,
                        it.accountNumber
                    )
                }
            }

            if (response.accounts.minorsAccounts.isNotEmpty()) {
                result[AccountOwnerType.MINOR] = response.accounts.minorsAccounts.map {
                    RecipientEntry(
                        it.id,
                        it.name,
                        it.accountNumber
                    )
                }
            }

            return result
        }

        private fun recipientsToItems(items: List<Recipient>): List<RecipientEntry> {
            return items.map {
                RecipientEntry(
                    it.id,
                    it.name,
                    it.accountNumber,
                    when (it.type) {
                        Recipient.Type.PaymentPg -> PaymentMethodType.PAYMENT_PG
                        Recipient.Type.PaymentBg -> PaymentMethodType.PAYMENT_BG
                        Recipient.Type.Transfer -> PaymentMethodType.TRANSFER
                        else -> PaymentMethodType.NOT_SET
                    }
                )
            }
        }
    }
}
}
