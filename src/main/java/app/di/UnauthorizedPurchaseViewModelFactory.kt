/*
 * Builds an UnauthorizedPurchaseViewModel from an Int card id and UnauthorizedPurchaseFormData,
 * the first and second parameters, plus services from depInstance. CardDetailsRepositoryFactory
 * turns the card id, repository and scheduler into the source used as the view model's interactor.
 */
package app.di

import app.common.StringProvider
import app.scope.Instance
import app.service.BankRepository
import cardlost.CardDetailsRepositoryFactory
import cardlost.UnauthorizedPurchaseFormData
import cardlost.UnauthorizedPurchaseViewModel
import di.ParameterValues
import di.first
import di.second
import app.schedulers.SchedulerProvider

object UnauthorizedPurchaseViewModelFactory :
    Function2<Instance, ParameterValues, UnauthorizedPurchaseViewModel> {

    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): UnauthorizedPurchaseViewModel {
        // The card id must come first; the form data is read second, below.
        val cardId = params.first<Int>()
        val source = CardDetailsRepositoryFactory.create(
            cardId,
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
        return UnauthorizedPurchaseViewModel(
            formData = params.second<UnauthorizedPurchaseFormData>(),
            interactor = source,
            stringProvider = depInstance.get<StringProvider>(),
            schedulers = depInstance.get<SchedulerProvider>()
        )
    }
}
