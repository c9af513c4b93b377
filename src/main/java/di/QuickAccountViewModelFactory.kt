/*
 * Assembles a QuickAccountViewModel from six dependencies resolved from the scope: the bank
 * repository, the schedulers, the session and app preferences, BankID signing and analytics.
 */
package di

import app.accountsettings.QuickAccountViewModel
import app.flow.BankIdSigningController
import app.navigation.AnalyticsTracker
import di.ParameterValues
import app.prefs.AppSettings
import app.prefs.SessionPreferences
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: QuickAccountViewModel -- dependencies: BankRepository, SchedulerProvider, SessionPreferences, BankIdSigningController, AppSettings, AnalyticsTracker
 */
internal object QuickAccountViewModelFactory : Function2<Instance, ParameterValues, QuickAccountViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): QuickAccountViewModel {
        // The six lookups are positional, so adding or moving a constructor parameter means
        // editing this list in the same order. The parameters argument is not consulted.
        return QuickAccountViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(SessionPreferences::class, null, null),
            scope.get(BankIdSigningController::class, null, null),
            scope.get(AppSettings::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
        )
    }
}
