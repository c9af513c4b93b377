/*
 * Builds an AccountsListViewModel in two steps. AccountsInteractorFactory first assembles an
 * interactor from the bank repository and the amount display preferences. That interactor then
 * goes to the view model together with the schedulers, strings, settings and access policies
 * resolved from the scope.
 */
package di

import app.common.StringProvider
import di.ParameterValues
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.scope.Instance
import se.velvivio.ui.account.AccountsInteractorFactory
import se.velvivio.ui.account.AccountsListViewModel
import app.service.AccessPolicyCache
import app.service.BankRepository

/**
 * ViewModel: AccountsListViewModel -- dependencies: BankRepository, AmountDisplayPreferences, SchedulerProvider, StringProvider, AppSettings, AccessPolicyCache
 * Uses helper: AccountsInteractorFactory.createInteractor
 */
internal object AccountsListViewModelFactory : Function2<Instance, ParameterValues, AccountsListViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): AccountsListViewModel {
        // Named arguments keep this call independent of the constructor's parameter order.
        // AmountDisplayPreferences is looked up twice, once for the interactor and once as
        // accountSettings. The parameters argument is not read.
        return AccountsListViewModel(
            interactor = AccountsInteractorFactory.createInteractor(
                serviceFacade = scope.get(BankRepository::class, null, null),
                accountDisplayOption = scope.get(AmountDisplayPreferences::class, null, null),
            ),
            schedulers = scope.get(SchedulerProvider::class, null, null),
            stringProvider = scope.get(StringProvider::class, null, null),
            personalSettings = scope.get(AppSettings::class, null, null),
            accountSettings = scope.get(AmountDisplayPreferences::class, null, null),
            accessPolicies = scope.get(AccessPolicyCache::class, null, null),
        )
    }
}
