/*
 * Serves as a Koin definition that builds a new ActivationViewModel on every call. Its repository,
 * scheduler provider and BankID signing controller are resolved from the scope by type, with no
 * qualifier or parameters. The definition parameters passed in are never read.
 */
package app.di

import app.flow.BankIdSigningController
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.swish.activation.ActivationViewModel

object ActivationViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ActivationViewModel> {
    /**
     * Order matters: repository, scheduler, then BankIdSigningController, as the constructor takes
     * them positionally.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): ActivationViewModel =
        ActivationViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<BankIdSigningController>(BankIdSigningController::class, null, null))
}
