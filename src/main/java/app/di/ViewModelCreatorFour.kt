package app.di

import app.common.AccountsViewModel
import app.service.BankRepository

/**
 * Each call returns a new AccountsViewModel; only the repository is passed.
 */
object ViewModelCreatorFour : Function2<ib.a_2, fb.a_2, AccountsViewModel> {
    override fun invoke(s: ib.a_2, v: fb.a_2): AccountsViewModel =
        AccountsViewModel(s.e<BankRepository>(BankRepository::class, null, null))
}
