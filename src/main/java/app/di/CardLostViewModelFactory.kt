/*
 * Builds a CardLostViewModel from an Int card id and CardLostFormData, passed as the first and
 * second parameters, plus services from depInstance. The card id, repository and scheduler go into
 * CardDetailsGatewayFactory, and the resulting gateway is handed to the view model.
 */
package app.di

import app.common.StringProvider
import app.scope.Instance
import app.service.BankRepository
import cardlost.CardDetailsGatewayFactory
import cardlost.CardLostFormData
import cardlost.CardLostViewModel
import di.ParameterValues
import di.first
import di.second
import app.schedulers.SchedulerProvider

object CardLostViewModelFactory :
    Function2<Instance, ParameterValues, CardLostViewModel> {

    override fun invoke(depInstance: Instance, params: ParameterValues): CardLostViewModel {
        val cardId = params.first<Int>()
        val cardGateway = CardDetailsGatewayFactory.create(
            cardId,
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
        return CardLostViewModel(
            params.second<CardLostFormData>(),
            cardGateway,
            depInstance.get<StringProvider>(),
            depInstance.get<SchedulerProvider>()
        )
    }
}
