/*
 * Builds a SwishVerificationViewModel for Koin from the scope's BankRepository and
 * SchedulerProvider.
 */
package app.di

import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.swish.activation.SwishVerificationViewModel

object SwishVerificationViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SwishVerificationViewModel> {
    /**
     * Each is resolved by class alone, with a null qualifier and null parameters, in the order the
     * constructor takes them.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): SwishVerificationViewModel =
        SwishVerificationViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null))
}
