/*
 * Supplies a Koin definition function that builds a CustomerInfoViewModel from the scope's
 * repository, scheduler provider and string provider; the definition parameters are ignored.
 */
package app.di

import app.customerinfo.CustomerInfoViewModel
import app.common.StringProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository

/**
 * Holds no state, so this single object can be given as the definition wherever the view model is
 * registered.
 */
object CustomerInfoViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, CustomerInfoViewModel> {
    /**
     * Repository, scheduler and string provider are passed positionally; each invoke returns a new
     * instance.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): CustomerInfoViewModel =
        CustomerInfoViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
