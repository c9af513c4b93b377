/*
 * Creates a QuickSettingsViewModel from the scope's BankRepository, SessionPreferences and
 * SchedulerProvider.
 */
package di

import app.accountsettings.QuickSettingsViewModel
import di.ParameterValues
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: QuickSettingsViewModel -- dependencies: BankRepository, SessionPreferences, SchedulerProvider
 */
internal object QuickSettingsViewModelFactory : Function2<Instance, ParameterValues, QuickSettingsViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): QuickSettingsViewModel {
        // The arguments go in by position, so they must follow the constructor's order. They are
        // resolved again on every factory call, and the parameters argument is ignored.
        return QuickSettingsViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SessionPreferences::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
        )
    }
}
