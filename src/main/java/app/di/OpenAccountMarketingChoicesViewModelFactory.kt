/*
 * Builds a MarketingChoicesViewModel from the BankRepository and SchedulerProvider resolved from
 * depInstance; params are never read, so callers need to supply no values.
 */
package app.di

import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import app.schedulers.SchedulerProvider
import openaccount.MarketingChoicesViewModel

object OpenAccountMarketingChoicesViewModelFactory : Function2<Instance, ParameterValues, MarketingChoicesViewModel> {
    override fun invoke(depInstance: Instance, params: ParameterValues): MarketingChoicesViewModel {
        return MarketingChoicesViewModel(
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
    }
}
