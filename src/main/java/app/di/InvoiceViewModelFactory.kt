/*
 * Builds an InvoiceViewModel whose only dependency is the ErrorNotifier resolved from depInstance;
 * params are never read.
 */
package app.di

import app.common.ErrorNotifier
import app.invoice.InvoiceViewModel
import app.scope.Instance
import di.ParameterValues

object InvoiceViewModelFactory : Function2<Instance, ParameterValues, InvoiceViewModel> {
    override fun invoke(depInstance: Instance, params: ParameterValues): InvoiceViewModel {
        return InvoiceViewModel(
            depInstance.get<ErrorNotifier>()
        )
    }
}
