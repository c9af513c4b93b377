package app.di

import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import app.schedulers.SchedulerProvider
import openaccount.OpenAccountViewModel2

/**
 * Builds OpenAccountViewModel2 from the repository and scheduler in depInstance; params are never
 * read.
 */
object OpenAccountSummaryViewModelFactory :
    Function2<Instance, ParameterValues, OpenAccountViewModel2> {
    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): OpenAccountViewModel2 {
        return OpenAccountViewModel2(
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>()
        )
    }
}
