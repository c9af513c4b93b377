package di

import app.quicktransfer.AppUpdateViewModel
import appupdate.createAppUpdateViewModel
import kotlin.jvm.functions.Function2
import di.ParameterValues
import app.scope.Instance

/**
 * ViewModel: AppUpdateViewModel
 */
internal object AppUpdateViewModelFactory : Function2<Instance, ParameterValues, AppUpdateViewModel> {
    /**
     * Builds an AppUpdateViewModel without reading the scope.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): AppUpdateViewModel {
        // All construction is delegated to createAppUpdateViewModel.
        return createAppUpdateViewModel()
    }
}
