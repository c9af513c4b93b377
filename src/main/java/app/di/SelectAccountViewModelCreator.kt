/*
 * Builds a SelectAccountViewModel for Koin from the scope's BankRepository and SchedulerProvider.
 */
package app.di

import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.swish.activation.SelectAccountViewModel

object SelectAccountViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SelectAccountViewModel> {
    /**
     * Both are resolved by class only, in constructor order, with no qualifier and no definition
     * parameters.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): SelectAccountViewModel =
        SelectAccountViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null))
}
