package di

import accountsettings.AccountOptionsViewModel
import di.ParameterValues
import app.prefs.AppSettings
import app.scope.Instance

/**
 * ViewModel: AccountOptionsViewModel -- dependencies: AppSettings
 */
internal object AccountOptionsViewModelFactory : Function2<Instance, ParameterValues, AccountOptionsViewModel> {
    /**
     * Builds an AccountOptionsViewModel; AppSettings is its only dependency.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): AccountOptionsViewModel {
        // The single argument is positional and is resolved from the scope on each call.
        return AccountOptionsViewModel(
            scope.get(AppSettings::class, null, null),
        )
    }
}
