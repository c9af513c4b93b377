package di

import app.common.StringProvider
import di.ParameterValues
import app.schedulers.SchedulerProvider
import app.scope.Instance
import app.service.BankRepository
import unlockpin.UnlockPinInfoViewModel

/**
 * ViewModel: UnlockPinInfoViewModel -- dependencies: BankRepository, SchedulerProvider, StringProvider
 */
internal object UnlockPinInfoViewModelFactory : Function2<Instance, ParameterValues, UnlockPinInfoViewModel> {
    /**
     * Builds an UnlockPinInfoViewModel from the scope, one fresh view model per call.
     */
    override fun invoke(scope: Instance, parameters: ParameterValues): UnlockPinInfoViewModel {
        // Arguments are positional, so they must stay in the constructor's parameter order.
        return UnlockPinInfoViewModel(
            scope.get(BankRepository::class, null, null),
            scope.get(SchedulerProvider::class, null, null),
            scope.get(StringProvider::class, null, null),
        )
    }
}
