/*
 * Builds a ConsentViewModel from three definitions resolved in the Koin scope and never reads the
 * definition parameters. The tracker is app.flow's AnalyticsTracker, imported under the alias
 * FlowAnalyticsTracker.
 */
package app.di

import app.common.StringProvider
import app.flow.AnalyticsTracker as FlowAnalyticsTracker
import app.prefs.AppSettings
import consent.ConsentViewModel

/**
 * Each lookup passes no qualifier and no parameters, so the scope's default definition of each
 * type is used.
 */
internal object ConsentViewModelCreator : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.DefinitionParameters, ConsentViewModel> {
    /**
     * Arguments follow ConsentViewModel's positional order: settings, analytics tracker, then
     * string provider.
     */
    override fun invoke(s: org.koin.core.scope.Scope, v: org.koin.core.parameter.DefinitionParameters): ConsentViewModel =
        ConsentViewModel(s.get<AppSettings>(AppSettings::class, null, null), s.get<FlowAnalyticsTracker>(FlowAnalyticsTracker::class, null, null), s.get<StringProvider>(StringProvider::class, null, null))
}
