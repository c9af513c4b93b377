package di

import melmevik.MelmeVikViewModel
import app.navigation.AnalyticsTracker
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: MelmeVikViewModel -- dependencies: BankRepository, AnalyticsTracker, SchedulerProvider
 */
internal object MelmeVikViewModelFactory : Function2<Instance, ParameterValues, MelmeVikViewModel> {
    /**
     * Builds an MelmeVikViewModel from BankRepository, AnalyticsTracker and
     * SchedulerProvider.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): MelmeVikViewModel {
        // The arguments are positional, so their order must match the MelmeVikViewModel
        // constructor.
        return MelmeVikViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(AnalyticsTracker::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
        )
    }
}
