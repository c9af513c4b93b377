/*
 * Resolves a BankRepository, a SchedulerProvider and an ErrorReporter from the scope and hands
 * them to a new ActivateCardReceiptViewModel.
 */
package di

import activatecard.ActivateCardReceiptViewModel
import app.flow.ErrorReporter
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository

/**
 * ViewModel: ActivateCardReceiptViewModel -- dependencies: BankRepository, SchedulerProvider, ErrorReporter
 */
internal object ActivateCardReceiptViewModelFactory : Function2<Instance, ParameterValues, ActivateCardReceiptViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): ActivateCardReceiptViewModel {
        // This is a positional call, so the three lookups must stay in the constructor's order.
        // The parameters argument is unused.
        return ActivateCardReceiptViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(ErrorReporter::class, null, null),
        )
    }
}
