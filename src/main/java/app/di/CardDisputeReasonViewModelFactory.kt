/*
 * Builds a CardDisputeReasonViewModel from two positional parameters, an Int card id and a
 * DisputeReason, plus services resolved from depInstance. The card id, repository and scheduler go
 * into CardSourceFactory, whose result becomes the view model's interactor.
 */
package app.di

import app.navigation.AnalyticsTracker
import app.common.StringProvider
import app.scope.Instance
import app.service.BankRepository
import cardlost.CardDisputeReasonViewModel
import cardlost.CardSourceFactory
import cardlost.DisputeReason
import di.ParameterValues
import di.first
import di.second
import app.schedulers.SchedulerProvider

object CardDisputeReasonViewModelFactory :
    Function2<Instance, ParameterValues, CardDisputeReasonViewModel> {

    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): CardDisputeReasonViewModel {

        // Order matters: the caller must pass the card id first and the DisputeReason second,
        // because the typed first/second reads depend on it.
        val cardId = params.first<Int>()
        val disputeReason = params.second<DisputeReason>()
        val cardSource = CardSourceFactory.create(
            cardId,
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
        return CardDisputeReasonViewModel(
            interactor = cardSource,
            reason = disputeReason,
            stringProvider = depInstance.get<StringProvider>(),
            schedulers = depInstance.get<SchedulerProvider>(),
            analyticsHandler = depInstance.get<AnalyticsTracker>()
        )
    }
}
