/*
 * Builds a RejectedAssignmentViewModel from the scope's BankRepository, SchedulerProvider and
 * StringProvider.
 */
package di

import app.common.StringProvider
import di.ParameterValues
import app.payment.RejectedAssignmentViewModel
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: RejectedAssignmentViewModel -- dependencies: BankRepository, SchedulerProvider, StringProvider
 */
internal object RejectedAssignmentViewModelFactory : Function2<Instance, ParameterValues, RejectedAssignmentViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): RejectedAssignmentViewModel {
        // The order here is repository, schedulers, strings, matching the constructor by position.
        // Each call creates a new view model, and the parameters argument is not used.
        return RejectedAssignmentViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(StringProvider::class, null, null),
        )
    }
}
