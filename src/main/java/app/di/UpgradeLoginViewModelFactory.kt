/*
 * Builds UpgradeLoginViewModel for the app's own Instance and ParameterValues container rather
 * than a Koin Scope, resolving three dependencies by type.
 */
package app.di

import app.common.StringProvider
import app.login.upgrade.UpgradeLoginViewModel
import app.scope.Instance
import app.service.BankRepository
import di.ParameterValues
import app.schedulers.SchedulerProvider

/**
 * Builds UpgradeLoginViewModel from repository, scheduler and strings in depInstance; params are
 * never read.
 */
object UpgradeLoginViewModelFactory : Function2<Instance, ParameterValues, UpgradeLoginViewModel> {

    /**
     * Function2 requires both arguments even though params is ignored.
     */
    override fun invoke(
        depInstance: Instance,
        params: ParameterValues
    ): UpgradeLoginViewModel {
        return UpgradeLoginViewModel(
            depInstance.get<BankRepository>(),
            depInstance.get<SchedulerProvider>(),
            depInstance.get<StringProvider>()
        )
    }

}
