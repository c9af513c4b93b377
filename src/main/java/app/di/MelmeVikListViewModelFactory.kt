/*
 * Builds a MelmeVikListViewModel without reading any parameters. It passes a gateway built by
 * createGateway from the repository and string provider, together with the scheduler, analytics
 * and settings services.
 */
package app.di

import app.common.StringProvider
import app.invoice2.MelmeVikListViewModel
import app.navigation.AnalyticsTracker
import app.prefs.AppSettings
import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import app.schedulers.SchedulerProvider
import invoice.createGateway

object MelmeVikListViewModelFactory :
    Function2<Instance, ParameterValues, MelmeVikListViewModel> {

    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): MelmeVikListViewModel {
        return MelmeVikListViewModel(
            createGateway(
                depInstance.get<BankRepository>(),
                depInstance.get<StringProvider>()
            ),
            depInstance.get<SchedulerProvider>(),
            depInstance.get<StringProvider>(),
            depInstance.get<AnalyticsTracker>(),
            depInstance.get<AppSettings>()
        )
    }

}
