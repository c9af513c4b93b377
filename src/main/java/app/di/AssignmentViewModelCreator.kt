/*
 * Supplies Koin with an AssignmentViewModel by resolving each of its five constructor dependencies
 * from the given scope by class alone.
 */
package app.di

import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.service.BankRepository
import app.common.ErrorNotifier
import se.velvivio.ui.assignment.AssignmentViewModel

object AssignmentViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, AssignmentViewModel> {
    /**
     * Kotlin evaluates arguments left to right, so the lookups run in constructor order; if one of
     * these types has no definition, the lookup fails and no view model is built.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): AssignmentViewModel =
        AssignmentViewModel(s.get<BankRepository>(BankRepository::class, null, null), s.get<AppSettings>(AppSettings::class, null, null), s.get<ErrorNotifier>(ErrorNotifier::class, null, null), s.get<SchedulerProvider>(SchedulerProvider::class, null, null), s.get<AnalyticsTracker>(AnalyticsTracker::class, null, null))
}
