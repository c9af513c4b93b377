/*
 * Creates a ReceiptViewModel backed by the BankRepository resolved from the scope.
 */
package di

import di.ParameterValues
import app.scope.Instance
import app.service.BankRepository
import app.signing.ReceiptViewModel

/**
 * ViewModel: ReceiptViewModel -- dependencies: BankRepository
 */
internal object ReceiptViewModelFactory : Function2<Instance, ParameterValues, ReceiptViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): ReceiptViewModel {
        // The repository is the sole constructor argument, passed by position. The parameters
        // argument goes unused.
        return ReceiptViewModel(
            scope.get(BankRepository::class, null, null),
        )
    }
}
