package di

import accountsettings.AccountOptionsViewModel as AccountSettingsViewModel
import di.ParameterValues
import app.prefs.AppSettings
import app.scope.Instance

/**
 * ViewModel: AccountSettingsViewModel -- dependencies: AppSettings
 */
internal object AccountSettingsViewModelFactory : Function2<Instance, ParameterValues, AccountSettingsViewModel> {
    /**
     * Builds an AccountSettingsViewModel; AppSettings is its only dependency.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): AccountSettingsViewModel {
        // The single argument is positional and is resolved from the scope on each call.
        return AccountSettingsViewModel(
            scope.get(AppSettings::class, null, null),
        )
    }
}
