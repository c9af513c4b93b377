package di

import app.scope.Instance
import electronicinvoicedetails.MelmeVikDetailsViewModel
import signing.NewReceiptViewModel

/**
 * The factories ServiceModule names for view models that take nothing from the container.
 */
internal object MelmeVikDetailsViewModelFactory : Function2<Instance, ParameterValues, MelmeVikDetailsViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues) = MelmeVikDetailsViewModel()
}

internal object NewReceiptViewModelFactory : Function2<Instance, ParameterValues, NewReceiptViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues) = NewReceiptViewModel()
}
