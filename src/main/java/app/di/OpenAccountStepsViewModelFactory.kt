package app.di

import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import app.schedulers.SchedulerProvider
import openaccount.OpenAccountStepsViewModel

/**
 * Builds OpenAccountStepsViewModel from the repository and scheduler in depInstance; params are never
 * read.
 */
object OpenAccountStepsViewModelFactory :
    Function2<Instance, ParameterValues, OpenAccountStepsViewModel> {
    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): OpenAccountStepsViewModel {
        return OpenAccountStepsViewModel(
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
    }
}
