package di

import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository
import app.swish.activation.SwishActivationInformationViewModel as SwishSettingsViewModel

/**
 * ViewModel: SwishSettingsViewModel -- dependencies: BankRepository, SchedulerProvider
 */
internal object SwishSettingsViewModelFactory : Function2<Instance, ParameterValues, SwishSettingsViewModel> {
    /**
     * Builds a SwishSettingsViewModel from BankRepository and SchedulerProvider.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): SwishSettingsViewModel {
        // The arguments are positional, so their order must match the SwishSettingsViewModel
        // constructor.
        return SwishSettingsViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
        )
    }
}
