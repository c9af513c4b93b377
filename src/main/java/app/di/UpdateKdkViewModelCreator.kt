/*
 * Builds an UpdateKdkViewModel for Koin: KdkRepositoryProvider.create wraps the scope's
 * BankRepository, and the SchedulerProvider is passed in directly.
 */
package app.di

import app.customerinfo.KdkRepositoryProvider
import app.kdk.update.UpdateKdkViewModel
import app.schedulers.SchedulerProvider
import app.service.BankRepository

object UpdateKdkViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, UpdateKdkViewModel> {
    /**
     * The view model gets the object that create returns, not the BankRepository itself.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): UpdateKdkViewModel =
        UpdateKdkViewModel(KdkRepositoryProvider.create(s.get<BankRepository>(BankRepository::class, null, null)), s.get<SchedulerProvider>(SchedulerProvider::class, null, null))
}
