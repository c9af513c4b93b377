/*
 * Builds a CardDisputeViewModel for one card from two call parameters. The view model receives a
 * transaction source made for that card and a PagedLoader that fetches pages through it. It also
 * gets a page size of 10, the preselected transactions, and a string and scheduler provider taken
 * from the instance.
 */
package app.di

import app.common.PagedLoader
import app.common.StringProvider
import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import di.first
import di.second
import dispute2.CardDisputeTransaction
import dispute2.CardDisputeViewModel
import dispute2.createCardTransactionsSource
import app.schedulers.SchedulerProvider

internal object CardDisputeTransactionViewModelFactory : Function2<Instance, ParameterValues, CardDisputeViewModel> {

    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): CardDisputeViewModel {
        // Parameter order is fixed: first the Int card id, then the transaction list.
        val cardId = params.first<Int>()
        val transactions = params.second<List<CardDisputeTransaction>>()
        // This one source feeds both the loader lambda and the view model.
        val interactor = createCardTransactionsSource(
            cardId,
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
        // The second lambda returns true when a page holds at least pageSize items. With the page
        // size of 10, a page of 10 gives true and a page of 7 gives false.
        val pageLoader = PagedLoader<dispute2.DisputeTransactionsPageParams, List<CardDisputeTransaction>>(
            { interactor.loadTransactions(it) },
            { content, pageSize -> content.size >= pageSize },
            depInstance.get<SchedulerProvider>()
        )

        return CardDisputeViewModel(
            cardDisputeInteractor = interactor,
            pagedContentLoader = pageLoader,
            pageSize = 10,
            selectedTransactions = transactions,
            stringProvider = depInstance.get<StringProvider>(),
            schedulerProvider = depInstance.get<SchedulerProvider>()
        )
    }
}
