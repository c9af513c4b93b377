/*
 * Builds a SwishActivationViewModel whose only dependency is the AnalyticsTracker from the scope.
 */
package di

import app.navigation.AnalyticsTracker
import di.ParameterValues
import app.scope.Instance
import app.swish.activation.SwishActivationViewModel

/**
 * ViewModel: SwishActivationViewModel -- dependencies: AnalyticsTracker
 */
internal object SwishActivationViewModelFactory : Function2<Instance, ParameterValues, SwishActivationViewModel> {
    override fun invoke(scope: Instance, parameters: ParameterValues): SwishActivationViewModel {
        // This is the single positional argument. The parameters value is never read here.
        return SwishActivationViewModel(
            scope.get(AnalyticsTracker::class, null, null),
        )
    }
}
