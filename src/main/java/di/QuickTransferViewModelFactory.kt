/*
 * Builds a QuickTransferViewModel that needs only a StringProvider from the scope.
 */
package di

import app.common.StringProvider
import di.ParameterValues
import quicktransfer.QuickTransferViewModel
import app.scope.Instance

/**
 * ViewModel: QuickTransferViewModel -- dependencies: StringProvider
 */
internal object QuickTransferViewModelFactory : Function2<Instance, ParameterValues, QuickTransferViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): QuickTransferViewModel {
        // This is the single positional argument. The parameters argument is not read.
        return QuickTransferViewModel(
            scope.get(StringProvider::class, null, null),
        )
    }
}
