/*
 * Creates a MarketingChoicesViewModel from the scope's BankRepository and SchedulerProvider.
 */
package di

import app.accountsettings.MarketingChoicesViewModel
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: MarketingChoicesViewModel -- dependencies: BankRepository, SchedulerProvider
 */
internal object MarketingChoicesViewModelFactory : Function2<Instance, ParameterValues, MarketingChoicesViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): MarketingChoicesViewModel {
        // Both lookups are positional and must keep the constructor's order. The parameters
        // argument is left unread, so nothing placed in it reaches the view model.
        return MarketingChoicesViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
        )
    }
}
