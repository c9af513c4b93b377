/*
 * Builds a LoanCalculatorViewModel from a JsonConfigProvider and an ErrorReporterHolder, both
 * taken from the scope.
 */
package di

import featureconfig.JsonConfigProvider
import app.flow.ErrorReporterHolder
import loancalculator.LoanCalculatorViewModel
import di.ParameterValues
import app.scope.Instance

/**
 * ViewModel: LoanCalculatorViewModel -- dependencies: JsonConfigProvider, ErrorReporterHolder
 */
internal object LoanCalculatorViewModelFactory : Function2<Instance, ParameterValues, LoanCalculatorViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): LoanCalculatorViewModel {
        // The positional arguments follow the constructor's order. The parameters argument plays
        // no part.
        return LoanCalculatorViewModel(
            scope.get(JsonConfigProvider::class, null, null),
            scope.get(ErrorReporterHolder::class, null, null),
        )
    }
}
