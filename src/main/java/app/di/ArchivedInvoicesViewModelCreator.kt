/*
 * Builds a new ArchivedInvoicesViewModel on every call from three dependencies that the Koin scope
 * resolves by type, without qualifier or parameters. The definition parameters are not read. If
 * any dependency is missing, get throws and no view model is created.
 */
package app.di

import app.navigation.AnalyticsTracker
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.archive.ArchivedInvoicesViewModel

object ArchivedInvoicesViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ArchivedInvoicesViewModel> {
    /**
     * The analytics tracker comes before the scheduler here, unlike most creators in this package.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): ArchivedInvoicesViewModel =
        ArchivedInvoicesViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<AnalyticsTracker>(AnalyticsTracker::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null))
}
