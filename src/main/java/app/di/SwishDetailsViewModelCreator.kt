/*
 * Supplies Koin with a SwishActivationViewModel built from the scope's BankRepository,
 * SchedulerProvider and BankIdSigningController.
 */
package app.di

import app.flow.BankIdSigningController
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import swish.SwishActivationViewModel

object SwishDetailsViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SwishActivationViewModel> {
    /**
     * The lookups run left to right in constructor order; each asks for the unqualified definition
     * of its type and passes no parameters.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): SwishActivationViewModel =
        SwishActivationViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<BankIdSigningController>(BankIdSigningController::class, null, null))
}
