/*
 * Builds a MelmeVikSearchViewModel for Koin from the scope's BankRepository, SchedulerProvider and
 * StringProvider.
 */
package app.di

import app.invoicesearch.MelmeVikSearchViewModel
import app.common.StringProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository

object MelmeVikSearchViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, MelmeVikSearchViewModel> {
    /**
     * The three lookups run left to right in constructor order, each resolving the unqualified
     * definition of its type.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): MelmeVikSearchViewModel =
        MelmeVikSearchViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
