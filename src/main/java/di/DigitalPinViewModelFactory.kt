/*
 * Creates a DigitalPinViewModel from five dependencies resolved from the scope: the bank
 * repository, the BankID signing controller, the schedulers, the analytics tracker and the string
 * resources.
 */
package di

import app.card.DigitalPinViewModel
import app.common.StringProvider
import app.flow.BankIdSigningController
import app.navigation.AnalyticsTracker
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: DigitalPinViewModel -- dependencies: BankRepository, BankIdSigningController, SchedulerProvider, AnalyticsTracker, StringProvider
 */
internal object DigitalPinViewModelFactory : Function2<Instance, ParameterValues, DigitalPinViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): DigitalPinViewModel {
        // The lookups are passed by position, so this order must track the constructor's. The
        // parameters argument is not used.
        return DigitalPinViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(BankIdSigningController::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(StringProvider::class, null, null),
        )
    }
}
