package di

import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository
import app.swish.activation.SwishActivationInformationViewModel

/**
 * ViewModel: SwishActivationInformationViewModel -- dependencies: BankRepository, SchedulerProvider
 */
internal object SwishActivationInformationViewModelFactory : Function2<Instance, ParameterValues, SwishActivationInformationViewModel> {
    /**
     * Builds a SwishActivationInformationViewModel from BankRepository and SchedulerProvider.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): SwishActivationInformationViewModel {
        // The arguments are positional, so their order must match the SwishActivationInformationViewModel
        // constructor.
        return SwishActivationInformationViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
        )
    }
}
