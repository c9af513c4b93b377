/*
 * Builds a SignViewModel from the BankRepository, SchedulerProvider and BankIdSigningController
 * resolved from depInstance, passed positionally in that order; params are never read, and the
 * object is visible only within its module.
 */
package app.di

import app.flow.BankIdSigningController
import app.service.BankRepository
import app.scope.Instance
import app.signing.SignViewModel
import di.ParameterValues
import app.schedulers.SchedulerProvider

internal object SignViewModelFactory :
    Function2<Instance, ParameterValues, SignViewModel> {
    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): SignViewModel {
        return SignViewModel(
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>(),
            depInstance.get<BankIdSigningController>()
        )
    }
}
