/*
 * Creates a CardListViewModel for Koin from three scope lookups: the BankRepository, the
 * SchedulerProvider and the StringProvider.
 */
package app.di

import app.card.CardListViewModel
import app.common.StringProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository

object CardListViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CardListViewModel> {
    /**
     * Each lookup passes a null qualifier and null parameters, so it resolves the unnamed
     * definition of that type.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): CardListViewModel =
        CardListViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
