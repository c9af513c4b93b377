/*
 * Creates a SignReceiptViewModel from six collaborators resolved from the scope: the bank
 * repository, the analytics tracker, the error notifier, the schedulers, the strings and the app
 * settings.
 */
package di

import app.common.ErrorNotifier
import app.common.StringProvider
import app.navigation.AnalyticsTracker
import di.ParameterValues
import app.prefs.AppSettings
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository
import app.signing.SignReceiptViewModel

/**
 * ViewModel: SignReceiptViewModel -- dependencies: BankRepository, AnalyticsTracker, ErrorNotifier, SchedulerProvider, StringProvider, AppSettings
 */
internal object SignReceiptViewModelFactory : Function2<Instance, ParameterValues, SignReceiptViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): SignReceiptViewModel {
        // All six arguments are positional, so this sequence must mirror the constructor. This
        // view model takes an ErrorNotifier rather than the ErrorReporter that some sibling
        // factories pass. The parameters argument is ignored.
        return SignReceiptViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(ErrorNotifier::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(StringProvider::class, null, null),
            scope.get(AppSettings::class, null, null),
        )
    }
}
