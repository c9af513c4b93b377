/*
 * Builds an OpenAccountViewModel from the BankRepository and SchedulerProvider resolved from
 * depInstance; params are never read, so callers need to supply no values.
 */
package app.di

import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import app.schedulers.SchedulerProvider
import openaccount.OpenAccountViewModel

object OpenAccountViewModelFactory : Function2<Instance, ParameterValues, OpenAccountViewModel> {
    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): OpenAccountViewModel {
        return OpenAccountViewModel(
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
    }
}
