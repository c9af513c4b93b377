/*
 * Creates an AcceptTermsViewModel by resolving its three collaborators from the given scope.
 * Because the object is a Function2, it can be passed wherever a (scope, parameters) builder is
 * expected.
 */
package di

import app.common.StringProvider
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository
import app.terms.AcceptTermsViewModel

/**
 * ViewModel: AcceptTermsViewModel -- dependencies: BankRepository, StringProvider, SchedulerProvider
 */
internal object AcceptTermsViewModelFactory : Function2<Instance, ParameterValues, AcceptTermsViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): AcceptTermsViewModel {
        // The arguments are positional, so their order must follow the constructor's. The
        // parameters argument is never read.
        return AcceptTermsViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(StringProvider::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
        )
    }
}
