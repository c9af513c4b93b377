/*
 * Supplies an AppUpdateViewModel by delegating to createAppUpdateViewModel.
 */
package di

import app.quicktransfer.AppUpdateViewModel
import app.quicktransfer.createAppUpdateViewModel
import di.ParameterValues
import app.scope.Instance

/**
 * ViewModel: AppUpdateViewModel
 */
internal object AppUpdateViewModelFactory : Function2<Instance, ParameterValues, AppUpdateViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): AppUpdateViewModel {
        // Neither scope nor parameters is read, so no dependency comes from the container.
        return createAppUpdateViewModel()
    }
}
