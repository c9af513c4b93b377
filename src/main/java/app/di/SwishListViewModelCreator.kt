/*
 * Koin definition function for SwishListViewModel. It resolves five dependencies from the scope,
 * each by type with no qualifier or parameters, and ignores the definition parameters.
 */
package app.di

import app.common.StringProvider
import app.flow.BankIdSigningController
import app.schedulers.SchedulerProvider
import app.service.AccessPolicyCache
import app.service.BankRepository
import swish.SwishListViewModel

/**
 * Holds no state, so this single object can be used as the definition wherever SwishListViewModel
 * is registered.
 */
object SwishListViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, SwishListViewModel> {
    /**
     * Five positional arguments in constructor order: repository, scheduler, signing controller,
     * access policy cache, string provider.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): SwishListViewModel =
        SwishListViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<BankIdSigningController>(BankIdSigningController::class, null, null), s.get<AccessPolicyCache>(AccessPolicyCache::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
