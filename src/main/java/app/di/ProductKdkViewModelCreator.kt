/*
 * Builds ProductKdkViewModel for Koin from scope-resolved dependencies and wraps the bank
 * repository with KdkRepositoryProvider first; the definition parameters go unused.
 */
package app.di

import app.customerinfo.ProductKdkViewModel
import app.customerinfo.KdkRepositoryProvider
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.common.StringProvider

/**
 * UpdateKdkViewModelCreator wraps the repository with the same KdkRepositoryProvider.create call,
 * so both view models get their KDK source the same way.
 */
object ProductKdkViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ProductKdkViewModel> {
    /**
     * The bank repository is passed only through KdkRepositoryProvider.create; scheduler and
     * string provider go in directly.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): ProductKdkViewModel =
        ProductKdkViewModel(KdkRepositoryProvider.create(s.get<BankRepository>(BankRepository::class, null, null)), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
