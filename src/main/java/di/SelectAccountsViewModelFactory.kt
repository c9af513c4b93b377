/*
 * Builds a SelectAccountsViewModel whose interactor is created by
 * SelectAccountsDataSourceProvider.create from the bank repository and the amount display
 * preferences. The schedulers, strings and app settings are resolved separately and passed by
 * name.
 */
package di

import app.common.StringProvider
import di.ParameterValues
import app.prefs.AmountDisplayPreferences
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.scope.Instance
import se.velvivio.ui.account.selectaccounts.SelectAccountsDataSourceProvider
import se.velvivio.ui.account.selectaccounts.SelectAccountsViewModel
import app.service.BankRepository

/**
 * ViewModel: SelectAccountsViewModel -- dependencies: BankRepository, AmountDisplayPreferences, SchedulerProvider, StringProvider, AppSettings
 * Uses helper: SelectAccountsDataSourceProvider.create
 */
internal object SelectAccountsViewModelFactory : Function2<Instance, ParameterValues, SelectAccountsViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): SelectAccountsViewModel {
        // The outer call uses named arguments, but create() receives its two lookups by position,
        // so their order must follow create's parameter list. The parameters argument is not read.
        return SelectAccountsViewModel(
            interactor = SelectAccountsDataSourceProvider.create(
                scope.get(BankRepository::class, null, null),
                scope.get(AmountDisplayPreferences::class, null, null),
            ),
            schedulers = scope.get(SchedulerProvider::class, null, null),
            stringProvider = scope.get(StringProvider::class, null, null),
            personalSettings = scope.get(AppSettings::class, null, null),
        )
    }
}
