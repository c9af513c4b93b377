/*
 * Builds an AccountsViewModel for Koin from the scope's BankRepository, looked up by class with no
 * qualifier and no extra parameters.
 */
package app.di

import app.common.AccountsViewModel
import app.service.BankRepository

object AccountsViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, AccountsViewModel> {
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): AccountsViewModel =
        AccountsViewModel(s.get<BankRepository>(BankRepository::class, null, null))
}
