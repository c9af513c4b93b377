/*
 * Creates a TransferInfoViewModel from the scope's BankRepository, SchedulerProvider and
 * StringProvider.
 */
package di

import app.common.StringProvider
import app.events.TransferInfoViewModel
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: TransferInfoViewModel -- dependencies: BankRepository, SchedulerProvider, StringProvider
 */
internal object TransferInfoViewModelFactory : Function2<Instance, ParameterValues, TransferInfoViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): TransferInfoViewModel {
        // The positional arguments are in constructor order: repository, schedulers, strings. The
        // parameters argument is not used, and every call returns a new view model.
        return TransferInfoViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(StringProvider::class, null, null),
        )
    }
}
