/*
 * Builds a RedeemedVouchersViewModel for Koin from two scope lookups plus two derived values: a
 * voucher source made by the aliased create function from the BankRepository, and a LoggedOutCheck
 * bound to the same scope.
 */
package app.di

import app.common.StringProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.loyalty.create as createRedeemedVoucherSource
import app.voucher.RedeemedVouchersViewModel

internal object RedeemedVouchersViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, RedeemedVouchersViewModel> {
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): RedeemedVouchersViewModel =
        RedeemedVouchersViewModel(
            createRedeemedVoucherSource(s.get<BankRepository>(BankRepository::class, null, null)),
            s.get<StringProvider>(StringProvider::class, null, null),
            s.get<SchedulerProvider>(SchedulerProvider::class, null, null),
            LoggedOutCheck(s)
        )
}
